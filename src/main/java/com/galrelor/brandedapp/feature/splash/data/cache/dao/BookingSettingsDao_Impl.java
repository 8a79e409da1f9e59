/*
 * Stores and reads BookingSettings rows in booking_settings through Room. Insert, update and
 * deleteAll run on the caller's thread, each inside its own transaction on the shared database
 * that commits only when its statement completes. The adapters built in the constructor pair each
 * SQL string with a bind method, so the placeholders and bind calls must list columns in the same
 * order. Reads bind their query at call time and return a Maybe whose callable runs the query on
 * each subscription and maps the first row back to BookingSettings or completes empty.
 */
package com.galrelor.brandedapp.feature.splash.data.cache.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.brandedapp.feature.splash.data.cache.BookingSettings;
import com.galrelor.brandedapp.feature.splash.db.BookingSettingsDao;

import io.reactivex.Maybe;

import java.util.concurrent.Callable;

/**
 * Room DAO for booking_settings, keyed by location_id. Reads return Maybe, which completes empty
 * when no row matches.
 */
public final class BookingSettingsDao_Impl extends BookingSettingsDao {
    private final RoomDatabase database;
    /**
     * Built once here, and its bind fills the three placeholders of its INSERT in column order.
     */
    private final EntityInsertionAdapter<BookingSettings> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<BookingSettings> updateAdapter;
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * Both adapters and the delete statement use this same database, so the transactions begun in
     * the methods below cover them.
     */
    public BookingSettingsDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<BookingSettings>(database) {
            @Override
            public String createQuery() {
                // A second insert for an existing location_id is silently ignored and returns -1;
                // callers use update to change a row.
                return "INSERT OR IGNORE INTO `booking_settings` (`location_id`,`select_staff`,`timestamp`) VALUES (?,?,?)";
            }
            @Override
            public void bind(final SupportSQLiteStatement statement, final BookingSettings bookingSettings) {
                // location_id is the primary key and goes in first, matching the first column in
                // the INSERT.
                statement.bindLong(1, bookingSettings.getLocationId());
                // Booleans are stored as integers 1 and 0; the read side treats any non-zero value
                // as true.
                statement.bindLong(2, (long) (bookingSettings.isSelectStaff() ? 1 : 0));
                // The timestamp is stored as given, and the read side restores it with
                // setTimestamp.
                statement.bindLong(3, bookingSettings.getTimestamp());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<BookingSettings>(database) {
            @Override
            public String createQuery() {
                // With OR IGNORE, a constraint conflict skips the row and counts as 0 changed
                // rather than throwing.
                return "UPDATE OR IGNORE `booking_settings` SET `location_id` = ?,`select_staff` = ?,`timestamp` = ? WHERE `location_id` = ?";
            }
            @Override
            public void bind(final SupportSQLiteStatement statement, final BookingSettings bookingSettings) {
                statement.bindLong(1, bookingSettings.getLocationId());
                statement.bindLong(2, (long) (bookingSettings.isSelectStaff() ? 1 : 0));
                statement.bindLong(3, bookingSettings.getTimestamp());
                // Parameter 4 is the WHERE key and repeats parameter 1, so a row can only be
                // updated in place under its own location_id.
                statement.bindLong(4, bookingSettings.getLocationId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM booking_settings";
            }
        };
    }
    @Override
    public int update(final BookingSettings bookingSettings) {
        // Guards this blocking call against being made while a suspending transaction is open on
        // this thread.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The count is 0 when no row has this location_id; no insert is done as a fallback.
            final int count = this.updateAdapter.handle(bookingSettings) + 0;
            // If handle throws, this line is skipped and endTransaction in finally rolls the
            // update back.
            this.database.setTransactionSuccessful();
            return count;
        } finally {
            this.database.endTransaction();
        }
    }
    @Override
    public long insert(final BookingSettings bookingSettings) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The rowid comes back from the insert, and the transaction makes this one statement
            // commit or roll back as a whole.
            final long id = this.insertionAdapter.insertAndReturnId(bookingSettings);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }
    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement goes back to its pool in finally even when the delete fails.
        final SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // Removes the rows of every location, and an already empty table is not an error.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }
    @Override
    public Maybe<BookingSettings> getBookingSettings() {
        // LIMIT 1 with no ORDER BY: when several rows exist, which one is returned is up to
        // SQLite.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM booking_settings LIMIT 1", 0);
        // Nothing runs until subscription, and each subscriber runs the query again on whatever
        // scheduler it subscribes on.
        return Maybe.fromCallable(new Callable<BookingSettings>() {
            @Override
            protected void finalize() {
                // The pooled query goes back only when this callable is finalized, so it stays
                // usable for as long as the Maybe can be subscribed again.
                query.release();
            }

            @Override
            public BookingSettings call() throws Exception {
                // No cancellation signal is passed, so a query that has started runs to the end
                // even if the subscriber disposes.
                final Cursor cursor = DBUtil.query(BookingSettingsDao_Impl.this.database, query, false, null);
                try {
                    // These fail with IllegalArgumentException if the table lacks a column, unlike
                    // the lenient lookup in the social DAO.
                    final int locationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location_id");
                    final int selectStaffIndex = CursorUtil.getColumnIndexOrThrow(cursor, "select_staff");
                    final int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    BookingSettings bookingSettings;
                    if (cursor.moveToFirst()) {
                        final long locationId = cursor.getLong(locationIdIndex);
                        boolean selectStaff;
                        if (cursor.getInt(selectStaffIndex) != 0) {
                            selectStaff = true;
                        } else {
                            selectStaff = false;
                        }
                        // The two-argument constructor stamps the current time, and the next line
                        // replaces it with the stored value so callers see when the row was
                        // cached.
                        bookingSettings = new BookingSettings(locationId, selectStaff);
                        bookingSettings.setTimestamp(cursor.getLong(timestampIndex));
                    } else {
                        // Returning null from fromCallable makes the Maybe complete without a
                        // value instead of erroring.
                        bookingSettings = null;
                    }
                    return bookingSettings;
                } finally {
                    cursor.close();
                }
            }
        });
    }
    /**
     * Filters on the primary key, so at most one row can match.
     */
    @Override
    public Maybe<BookingSettings> getBookingSettings(final long locationId) {
        // The id is bound once, now; every subscription reuses this same binding.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM booking_settings WHERE location_id = ?", 1);
        query.bindLong(1, locationId);
        return Maybe.fromCallable(new Callable<BookingSettings>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public BookingSettings call() throws Exception {
                final Cursor cursor = DBUtil.query(BookingSettingsDao_Impl.this.database, query, false, null);
                try {
                    final int locationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location_id");
                    final int selectStaffIndex = CursorUtil.getColumnIndexOrThrow(cursor, "select_staff");
                    final int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    BookingSettings bookingSettings;
                    if (cursor.moveToFirst()) {
                        final long rowLocationId = cursor.getLong(locationIdIndex);
                        boolean selectStaff;
                        if (cursor.getInt(selectStaffIndex) != 0) {
                            selectStaff = true;
                        } else {
                            selectStaff = false;
                        }
                        // Built the same way as in the unfiltered read: the constructor's fresh
                        // timestamp is overwritten by the stored one on the next line.
                        bookingSettings = new BookingSettings(rowLocationId, selectStaff);
                        bookingSettings.setTimestamp(cursor.getLong(timestampIndex));
                    } else {
                        bookingSettings = null;
                    }
                    // null here, for example for a location_id never inserted, makes the Maybe
                    // complete empty.
                    return bookingSettings;
                } finally {
                    cursor.close();
                }
            }
        });
    }
}
