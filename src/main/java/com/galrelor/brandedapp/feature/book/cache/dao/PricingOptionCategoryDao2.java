/*
 * Room-backed data access for the pricing_option_category table, whose rows are matched on
 * category id together with location id. Insert and update go through adapters that bind an
 * entity's four columns, and purge reuses one pooled DELETE statement. The count query returns a
 * Flowable that re-runs whenever the table changes. Each write runs inside its own begin,
 * setTransactionSuccessful and endTransaction block, so an exception before
 * setTransactionSuccessful rolls that write back. All writes and the observed query share the
 * single RoomDatabase passed to the constructor.
 */
package com.galrelor.brandedapp.feature.book.cache.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.brandedapp.feature.book.cache.PricingOptionCategory;

import java.util.List;
import java.util.concurrent.Callable;

public final class PricingOptionCategoryDao2 extends PricingOptionCategoryDao {
    /**
     * The database every adapter and statement is created on; it also opens and closes each
     * transaction here.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<PricingOptionCategory> __insertionAdapterOfPricingOptionCategory;
    private final EntityDeletionOrUpdateAdapter<PricingOptionCategory> __updateAdapterOfPricingOptionCategory;
    /**
     * A pooled DELETE statement; purgeCategories must acquire it before use and release it
     * afterwards.
     */
    private final SharedSQLiteStatement __preparedStmtOfPurgeCategories;

    public PricingOptionCategoryDao2(RoomDatabase db) {
        this.__db = db;
        // Because of INSERT OR IGNORE, a row that breaks a table constraint is skipped instead of
        // raising an error.
        this.__insertionAdapterOfPricingOptionCategory = new EntityInsertionAdapter<PricingOptionCategory>(db) { // from class: com.galrelor.brandedapp.feature.book.cache.dao.PricingOptionCategoryDao2.1
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                return "INSERT OR IGNORE INTO `pricing_option_category` (`category_id`,`location_id`,`category_name`,`timestamp`) VALUES (?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, PricingOptionCategory pricingOptionCategory) {
                // Parameter indexes are 1-based and follow the column list order: id, location,
                // name, timestamp.
                statement.bindLong(1, pricingOptionCategory.getCategoryId());
                statement.bindLong(2, pricingOptionCategory.getLocationId());
                // A null name is bound as SQL NULL because bindString does not accept null.
                if (pricingOptionCategory.getCategoryName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, pricingOptionCategory.getCategoryName());
                }
                statement.bindLong(4, pricingOptionCategory.getTimestamp());
            }
        };
        this.__updateAdapterOfPricingOptionCategory = new EntityDeletionOrUpdateAdapter<PricingOptionCategory>(db) { // from class: com.galrelor.brandedapp.feature.book.cache.dao.PricingOptionCategoryDao2.2
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // Rows match only when both category_id and location_id agree, so the same
                // category id under another location is left untouched. With OR IGNORE, an update
                // that breaks a constraint changes zero rows instead of failing.
                return "UPDATE OR IGNORE `pricing_option_category` SET `category_id` = ?,`location_id` = ?,`category_name` = ?,`timestamp` = ? WHERE `category_id` = ? AND `location_id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, PricingOptionCategory pricingOptionCategory) {
                statement.bindLong(1, pricingOptionCategory.getCategoryId());
                statement.bindLong(2, pricingOptionCategory.getLocationId());
                if (pricingOptionCategory.getCategoryName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, pricingOptionCategory.getCategoryName());
                }
                statement.bindLong(4, pricingOptionCategory.getTimestamp());
                // Indexes 5 and 6 fill the WHERE clause from the same entity. For example,
                // category 7 at location 3 sets category_id = 7 WHERE category_id = 7 AND
                // location_id = 3, so the key columns keep their values.
                statement.bindLong(5, pricingOptionCategory.getCategoryId());
                statement.bindLong(6, pricingOptionCategory.getLocationId());
            }
        };
        this.__preparedStmtOfPurgeCategories = new SharedSQLiteStatement(db) { // from class: com.galrelor.brandedapp.feature.book.cache.dao.PricingOptionCategoryDao2.3
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // There is no WHERE clause, so the categories of every location are removed.
                return "DELETE FROM pricing_option_category";
            }
        };
    }

    /**
     * Returns the new SQLite row id, or -1 when the conflict clause skips the row.
     */
    @Override // com.galrelor.brandedapp.feature.book.cache.dao.PricingOptionCategoryDao
    public long insert(PricingOptionCategory pricingOptionCategory) {
        // Room's check that this blocking call is not being made from inside a suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long id = this.__insertionAdapterOfPricingOptionCategory.insertAndReturnId(pricingOptionCategory);
            this.__db.setTransactionSuccessful();
            return id;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.galrelor.brandedapp.feature.book.cache.dao.PricingOptionCategoryDao
    public int update(PricingOptionCategory pricingOptionCategory) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns how many rows the UPDATE changed: 1 when the key matches, and 0 when
            // no row matches or the update is ignored.
            int count = this.__updateAdapterOfPricingOptionCategory.handle(pricingOptionCategory) + 0;
            this.__db.setTransactionSuccessful();
            return count;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.galrelor.brandedapp.feature.book.cache.dao.PricingOptionCategoryDao
    public void upsertAll(List<? extends PricingOptionCategory> list) {
        // The parent's upsertAll runs inside one transaction, so writes it makes through this
        // database commit together when that transaction ends.
        this.__db.beginTransaction();
        try {
            super.upsertAll(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.galrelor.brandedapp.feature.book.cache.dao.PricingOptionCategoryDao
    public void purgeCategories() {
        this.__db.assertNotSuspendingTransaction();
        // Acquired before the transaction begins and released in finally after it ends, so the
        // statement goes back to the pool even if the delete throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfPurgeCategories.acquire();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfPurgeCategories.release(statement);
        }
    }

    @Override // com.galrelor.brandedapp.feature.book.cache.dao.PricingOptionCategoryDao
    public io.reactivex.Flowable<Integer> countCategories(long locationId) {
        // A pooled query with one argument slot; it is bound once here and reused by every re-run
        // of the Callable.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM pricing_option_category WHERE location_id = ?", 1);
        query.bindLong(1, locationId);
        // Emits the count now and again each time Room reports a change to
        // pricing_option_category; false means the query is not wrapped in a transaction.
        return RxRoom.createFlowable(this.__db, false, new String[]{"pricing_option_category"}, new Callable<Integer>() { // from class: com.galrelor.brandedapp.feature.book.cache.dao.PricingOptionCategoryDao2.4
            // The pooled query is released only when the Callable is garbage collected, because
            // every emission needs it still bound.
            protected void finalize() {
                query.release();
            }

            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                Cursor cursor = DBUtil.query(PricingOptionCategoryDao2.this.__db, query, false, null);
                try {
                    Integer num = null;
                    // num stays null if the cursor has no row or its first column is NULL;
                    // otherwise COUNT(*) gives 0 or more, such as 4 for four categories at that
                    // location.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        num = Integer.valueOf(cursor.getInt(0));
                    }
                    return num;
                } finally {
                    cursor.close();
                }
            }
        });
    }
}
