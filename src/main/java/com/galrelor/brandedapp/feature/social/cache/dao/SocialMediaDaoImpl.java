/*
 * Stores social media accounts in the `social_media` SQLite table through Room. It offers a
 * single-row insert and update, a delete of the whole table, and Rx Singles that run
 * caller-supplied raw queries for a list or a count. Each write runs inside a transaction on the
 * calling thread and is marked successful only after its statement returns, so an exception rolls
 * it back. The three statement helpers are built once in the constructor and share one database
 * handle. Query rows become objects in readSocialMedia, which accepts queries that select only
 * some columns.
 */
package com.galrelor.brandedapp.feature.social.cache.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.brandedapp.core.data.cache.RawQuery;
import com.galrelor.brandedapp.feature.social.data.cache.CachedSocialMediaAccount;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SocialMediaDaoImpl extends SocialMediaAccountDao {
    private final RoomDatabase database;
    /**
     * Prepared insert used by insert(). The ignoring conflict clause means a row that breaks a
     * table constraint is skipped instead of raising an error.
     */
    private final EntityInsertionAdapter<CachedSocialMediaAccount> insertionAdapter;
    /**
     * Prepared update used by update(). It locates the row by its current source_id and name.
     */
    private final EntityDeletionOrUpdateAdapter<CachedSocialMediaAccount> updateAdapter;
    /**
     * Reusable delete-everything statement used by purgeSocialMediaAccounts(). It is acquired and
     * released per call instead of being compiled each time.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    public SocialMediaDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CachedSocialMediaAccount>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `social_media` (`source_id`,`name`,`link`,`handle`,`rank`,`timestamp`) VALUES (?,?,?,?,?,?)";
            }
            @Override
            public void bind(final SupportSQLiteStatement statement, final CachedSocialMediaAccount cachedSocialMediaAccount) {
                // SQLite parameters are 1-based. Null strings must go through bindNull because
                // bindString does not take null.
                if (cachedSocialMediaAccount.getSourceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, cachedSocialMediaAccount.getSourceId());
                }
                if (cachedSocialMediaAccount.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, cachedSocialMediaAccount.getName());
                }
                if (cachedSocialMediaAccount.getLink() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, cachedSocialMediaAccount.getLink());
                }
                if (cachedSocialMediaAccount.getHandle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, cachedSocialMediaAccount.getHandle());
                }
                // Rank and timestamp come from primitive getters, so they are always bound as
                // numbers and never as NULL.
                statement.bindLong(5, cachedSocialMediaAccount.getRank());
                statement.bindLong(6, cachedSocialMediaAccount.getTimestamp());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedSocialMediaAccount>(database) {
            @Override
            public String createQuery() {
                // With OR IGNORE, an update that would break a constraint is dropped silently and
                // counts as zero rows changed.
                return "UPDATE OR IGNORE `social_media` SET `source_id` = ?,`name` = ?,`link` = ?,`handle` = ?,`rank` = ?,`timestamp` = ? WHERE `source_id` = ? AND `name` = ?";
            }
            @Override
            public void bind(final SupportSQLiteStatement statement, final CachedSocialMediaAccount cachedSocialMediaAccount) {
                if (cachedSocialMediaAccount.getSourceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, cachedSocialMediaAccount.getSourceId());
                }
                if (cachedSocialMediaAccount.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, cachedSocialMediaAccount.getName());
                }
                if (cachedSocialMediaAccount.getLink() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, cachedSocialMediaAccount.getLink());
                }
                if (cachedSocialMediaAccount.getHandle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, cachedSocialMediaAccount.getHandle());
                }
                statement.bindLong(5, cachedSocialMediaAccount.getRank());
                statement.bindLong(6, cachedSocialMediaAccount.getTimestamp());
                // Parameters 7 and 8 fill the WHERE clause from the same object, so the key
                // columns are rewritten with their own values. A null source id binds NULL, and
                // `source_id = NULL` is never true in SQL, so such an object updates nothing.
                if (cachedSocialMediaAccount.getSourceId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, cachedSocialMediaAccount.getSourceId());
                }
                if (cachedSocialMediaAccount.getName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, cachedSocialMediaAccount.getName());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM social_media";
            }
        };
    }
    @Override
    protected Single<List<CachedSocialMediaAccount>> getSocialMediaAccounts(final RawQuery rawQuery) {
        // The callable runs only when the Single is subscribed, so the query executes on whatever
        // scheduler the subscriber uses.
        return RxRoom.createSingle(new Callable<List<CachedSocialMediaAccount>>() {
            @Override
            public List<CachedSocialMediaAccount> call() throws Exception {
                final Cursor cursor = DBUtil.query(SocialMediaDaoImpl.this.database, rawQuery, false, null);
                try {
                    // The list is presized to the cursor's row count. Zero rows gives an empty
                    // list, not an error.
                    final List<CachedSocialMediaAccount> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(SocialMediaDaoImpl.this.readSocialMedia(cursor));
                    }
                    return list;
                } finally {
                    // Closing in finally releases the cursor even when mapping a row throws.
                    cursor.close();
                }
            }
        });
    }
    @Override
    public int update(final CachedSocialMediaAccount cachedSocialMediaAccount) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle() returns the number of rows changed: 1 for a matched row, 0 when no row
            // matches or the change is ignored.
            final int count = this.updateAdapter.handle(cachedSocialMediaAccount) + 0;
            this.database.setTransactionSuccessful();
            return count;
        } finally {
            this.database.endTransaction();
        }
    }
    @Override
    public long insert(final CachedSocialMediaAccount cachedSocialMediaAccount) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The insert is ignored on a constraint conflict, and in that case no new row id is
            // produced. Android reports an insert that adds no row as -1.
            final long id = this.insertionAdapter.insertAndReturnId(cachedSocialMediaAccount);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }
    @Override
    protected Single<Integer> countSocialMediaAccounts(final RawQuery rawQuery) {
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor cursor = DBUtil.query(SocialMediaDaoImpl.this.database, rawQuery, false, null);
                Integer value;
                try {
                    // Only column 0 of the first row is read. Any other rows or columns the query
                    // returns are ignored.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        value = cursor.getInt(0);
                    } else {
                        value = null;
                    }
                    if (value != null) {
                        return value;
                    }
                    // Both no row and a NULL first value end here. Room's Single then emits
                    // EmptyResultSetException as an error rather than a null count. For example,
                    // `SELECT COUNT(*)` on an empty table still returns one row holding 0, so it
                    // succeeds with 0.
                    throw new EmptyResultSetException("Query returned empty result set: " + rawQuery.getSql());
                } finally {
                    cursor.close();
                }
            }
        });
    }
    @Override
    public void upsertAll(final List<? extends CachedSocialMediaAccount> list) {
        // Whatever super.upsertAll writes through this database falls inside this outer
        // transaction, so its writes commit together or none do.
        this.database.beginTransaction();
        try {
            super.upsertAll(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
    @Override
    public void purgeSocialMediaAccounts() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released in finally, after
        // the transaction ends, so it is returned even if the delete throws.
        final SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }
    private CachedSocialMediaAccount readSocialMedia(final Cursor cursor) {
        // getColumnIndex returns -1 for a column the raw query did not select. Each field below
        // falls back to a default in that case instead of failing.
        final int sourceIdIndex = cursor.getColumnIndex("source_id");
        final int nameIndex = cursor.getColumnIndex("name");
        final int linkIndex = cursor.getColumnIndex("link");
        final int handleIndex = cursor.getColumnIndex("handle");
        final int rankIndex = cursor.getColumnIndex("rank");
        final int timestampIndex = cursor.getColumnIndex("timestamp");
        String sourceId;
        if (sourceIdIndex == -1) {
            sourceId = null;
        } else {
            sourceId = cursor.getString(sourceIdIndex);
        }
        String name;
        if (nameIndex == -1) {
            name = null;
        } else {
            name = cursor.getString(nameIndex);
        }
        String link;
        if (linkIndex == -1) {
            link = null;
        } else {
            link = cursor.getString(linkIndex);
        }
        String handle;
        if (handleIndex == -1) {
            handle = null;
        } else {
            handle = cursor.getString(handleIndex);
        }
        int rank;
        if (rankIndex == -1) {
            // A missing rank column yields 0. A rank stored as NULL also reads as 0 through
            // getInt.
            rank = 0;
        } else {
            rank = cursor.getInt(rankIndex);
        }
        final CachedSocialMediaAccount cachedSocialMediaAccount = new CachedSocialMediaAccount(sourceId, name, link, handle, rank);
        // The timestamp is not a constructor argument. When the column is absent it keeps whatever
        // value the constructor set.
        if (timestampIndex != -1) {
            cachedSocialMediaAccount.setTimestamp(cursor.getLong(timestampIndex));
        }
        return cachedSocialMediaAccount;
    }
}
