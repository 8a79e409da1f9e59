/*
 * Stores per-location menu item type flags in menu_item_type and reads them back as
 * CachedMenuItemType. Insert, update and deleteAll block the caller and wrap their single
 * statement in a transaction on the shared database, so a failure rolls back. getMenuItemTypes
 * returns a Single holding every row, and getMenuItemType returns a Maybe holding one location's
 * row. Both turn the six 0/1 columns back into booleans and restore the stored timestamp. The
 * column order in the SQL, the bind calls and the constructor arguments must all agree, or flags
 * end up swapped without any error.
 */
package com.galrelor.brandedapp.feature.splash.data.cache.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.brandedapp.feature.splash.data.cache.CachedMenuItemType;
import com.galrelor.brandedapp.feature.splash.db.MenuItemTypeDao;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for menu_item_type, one row per location_id holding six boolean flags stored as 0 or 1.
 */
public final class MenuItemTypeDao_Impl extends MenuItemTypeDao {
    /**
     * Every statement and query below runs against this one database.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<CachedMenuItemType> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<CachedMenuItemType> updateAdapter;
    /**
     * Reused across deleteAll calls through acquire and release, not rebuilt each time.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    public MenuItemTypeDao_Impl(final RoomDatabase database) {
        this.database = database;
        // Holds the INSERT OR IGNORE, so an insert for a location that already has a row changes
        // nothing.
        this.insertionAdapter = new EntityInsertionAdapter<CachedMenuItemType>(database) {
            @Override
            public String createQuery() {
                // The eight placeholders follow the column order: location_id, the six flags in
                // the order listed, then timestamp.
                return "INSERT OR IGNORE INTO `menu_item_type` (`location_id`,`services`,`products`,`series`,`gift_certificates`,`contracts`,`packages`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)";
            }
            @Override
            public void bind(final SupportSQLiteStatement statement, final CachedMenuItemType menuItemType2) {
                // Parameter 1 is the primary key, and a row already stored under it turns the
                // whole insert into a no-op.
                statement.bindLong(1, menuItemType2.getLocationId());
                // Each flag is stored as 1 or 0; on read any non-zero integer counts as true.
                statement.bindLong(2, (long) (menuItemType2.isServices() ? 1 : 0));
                statement.bindLong(3, (long) (menuItemType2.isProducts() ? 1 : 0));
                statement.bindLong(4, (long) (menuItemType2.isSeries() ? 1 : 0));
                statement.bindLong(5, (long) (menuItemType2.isGiftCertificates() ? 1 : 0));
                statement.bindLong(6, (long) (menuItemType2.isContracts() ? 1 : 0));
                statement.bindLong(7, (long) (menuItemType2.isPackages() ? 1 : 0));
                // The timestamp comes from the object, which holds the time it was built unless
                // the caller set another.
                statement.bindLong(8, menuItemType2.getTimestamp());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedMenuItemType>(database) {
            @Override
            public String createQuery() {
                // WHERE uses parameter 9, a second binding of location_id, so the key never moves
                // during an update.
                return "UPDATE OR IGNORE `menu_item_type` SET `location_id` = ?,`services` = ?,`products` = ?,`series` = ?,`gift_certificates` = ?,`contracts` = ?,`packages` = ?,`timestamp` = ? WHERE `location_id` = ?";
            }
            // For location 7 with only services set, the bindings are 7, 1, 0, 0, 0, 0, 0, the
            // timestamp, then 7 again.
            @Override
            public void bind(final SupportSQLiteStatement statement, final CachedMenuItemType menuItemType2) {
                statement.bindLong(1, menuItemType2.getLocationId());
                statement.bindLong(2, (long) (menuItemType2.isServices() ? 1 : 0));
                statement.bindLong(3, (long) (menuItemType2.isProducts() ? 1 : 0));
                statement.bindLong(4, (long) (menuItemType2.isSeries() ? 1 : 0));
                statement.bindLong(5, (long) (menuItemType2.isGiftCertificates() ? 1 : 0));
                statement.bindLong(6, (long) (menuItemType2.isContracts() ? 1 : 0));
                statement.bindLong(7, (long) (menuItemType2.isPackages() ? 1 : 0));
                statement.bindLong(8, menuItemType2.getTimestamp());
                // This must stay the last binding, matching the ninth placeholder.
                statement.bindLong(9, menuItemType2.getLocationId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM menu_item_type";
            }
        };
    }
    @Override
    public int update(final CachedMenuItemType menuItemType2) {
        // Guards this blocking call against being made inside a suspending transaction on this
        // thread.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The count is 0 when the location has no row; OR IGNORE also gives 0 when a
            // constraint blocks the change.
            final int count = this.updateAdapter.handle(menuItemType2) + 0;
            // Reached only when handle returns, so an exception leaves the transaction unmarked
            // and endTransaction rolls it back.
            this.database.setTransactionSuccessful();
            return count;
        } finally {
            this.database.endTransaction();
        }
    }
    /**
     * insertAndReturnId gives the new rowid, or -1 when OR IGNORE skipped a location that is
     * already stored.
     */
    @Override
    public long insert(final CachedMenuItemType menuItemType2) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The insert runs inside its own transaction, so it commits or rolls back as one step.
            final long id = this.insertionAdapter.insertAndReturnId(menuItemType2);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }
    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The pooled statement is released in finally whether or not the delete succeeds.
        final SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // Clears the flags of every location in one statement.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }
    @Override
    public Single<List<CachedMenuItemType>> getMenuItemTypes() {
        // The query has no WHERE or ORDER BY, so it returns every location in an order set by
        // SQLite.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM menu_item_type", 0);
        // RxRoom.createSingle errors when the callable returns null, but this callable always
        // returns a list, so the Single emits even for an empty table.
        return RxRoom.createSingle(new Callable<List<CachedMenuItemType>>() {
            @Override
            protected void finalize() {
                // The query is released back to its pool only when this callable is finalized,
                // since each subscription reuses it.
                query.release();
            }

            @Override
            public List<CachedMenuItemType> call() throws Exception {
                // Runs on each subscription, so later subscribers see rows written after this
                // method was called.
                final Cursor cursor = DBUtil.query(MenuItemTypeDao_Impl.this.database, query, false, null);
                try {
                    // getColumnIndexOrThrow fails with IllegalArgumentException when a column is
                    // missing, before any row is read.
                    final int locationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location_id");
                    final int servicesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "services");
                    final int productsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "products");
                    final int seriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "series");
                    final int giftCertificatesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gift_certificates");
                    final int contractsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contracts");
                    final int packagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packages");
                    final int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    // An empty table gives an empty list, and the Single still succeeds.
                    final List<CachedMenuItemType> list = new ArrayList<>(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once,
                    // and with no rows the loop body never runs.
                    while (cursor.moveToNext()) {
                        final long locationId = cursor.getLong(locationIdIndex);
                        boolean services;
                        // Each flag is decoded the same way, so a stored 1 reads as true and 0 as
                        // false.
                        if (cursor.getInt(servicesIndex) != 0) {
                            services = true;
                        } else {
                            services = false;
                        }
                        boolean products;
                        if (cursor.getInt(productsIndex) != 0) {
                            products = true;
                        } else {
                            products = false;
                        }
                        boolean series;
                        if (cursor.getInt(seriesIndex) != 0) {
                            series = true;
                        } else {
                            series = false;
                        }
                        boolean giftCertificates;
                        if (cursor.getInt(giftCertificatesIndex) != 0) {
                            giftCertificates = true;
                        } else {
                            giftCertificates = false;
                        }
                        boolean contracts;
                        if (cursor.getInt(contractsIndex) != 0) {
                            contracts = true;
                        } else {
                            contracts = false;
                        }
                        boolean packages;
                        if (cursor.getInt(packagesIndex) != 0) {
                            packages = true;
                        } else {
                            packages = false;
                        }
                        // The arguments follow the column order: services, products, series, gift
                        // certificates, contracts, packages. Swapping two would swap those flags
                        // without any error.
                        final CachedMenuItemType menuItemType2 = new CachedMenuItemType(locationId, services, products, series, giftCertificates, contracts, packages);
                        // The timestamp is not a constructor argument, so it is set after the
                        // object is built.
                        menuItemType2.setTimestamp(cursor.getLong(timestampIndex));
                        // Rows go into the list in cursor order.
                        list.add(menuItemType2);
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
        });
    }
    /**
     * Unlike getMenuItemTypes, this returns a Maybe, so an unknown location gives an empty result,
     * not an error.
     */
    @Override
    public Maybe<CachedMenuItemType> getMenuItemType(final long locationId) {
        // At most one row is read, via moveToFirst, even though the query is not limited.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM menu_item_type WHERE location_id = ?", 1);
        // Bound once here, so subscribing again queries the same location.
        query.bindLong(1, locationId);
        return Maybe.fromCallable(new Callable<CachedMenuItemType>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public CachedMenuItemType call() throws Exception {
                // Each subscription opens a new cursor, and finally closes it even when a column
                // lookup throws.
                final Cursor cursor = DBUtil.query(MenuItemTypeDao_Impl.this.database, query, false, null);
                try {
                    final int locationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location_id");
                    final int servicesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "services");
                    final int productsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "products");
                    final int seriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "series");
                    final int giftCertificatesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gift_certificates");
                    final int contractsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contracts");
                    final int packagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packages");
                    final int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    CachedMenuItemType menuItemType2;
                    if (cursor.moveToFirst()) {
                        // The location id is read back from the row, not taken from the argument,
                        // though the WHERE clause makes them equal.
                        final long rowLocationId = cursor.getLong(locationIdIndex);
                        boolean services;
                        if (cursor.getInt(servicesIndex) != 0) {
                            services = true;
                        } else {
                            services = false;
                        }
                        boolean products;
                        if (cursor.getInt(productsIndex) != 0) {
                            products = true;
                        } else {
                            products = false;
                        }
                        boolean series;
                        if (cursor.getInt(seriesIndex) != 0) {
                            series = true;
                        } else {
                            series = false;
                        }
                        boolean giftCertificates;
                        if (cursor.getInt(giftCertificatesIndex) != 0) {
                            giftCertificates = true;
                        } else {
                            giftCertificates = false;
                        }
                        boolean contracts;
                        if (cursor.getInt(contractsIndex) != 0) {
                            contracts = true;
                        } else {
                            contracts = false;
                        }
                        boolean packages;
                        if (cursor.getInt(packagesIndex) != 0) {
                            packages = true;
                        } else {
                            packages = false;
                        }
                        // Same argument order as in getMenuItemTypes: the six flags, then the
                        // constructor's own timestamp.
                        menuItemType2 = new CachedMenuItemType(rowLocationId, services, products, series, giftCertificates, contracts, packages);
                        // The stored timestamp replaces the construction time so callers can tell
                        // how old the cached row is.
                        menuItemType2.setTimestamp(cursor.getLong(timestampIndex));
                    } else {
                        // With no row the Maybe completes empty; no exception is raised.
                        menuItemType2 = null;
                    }
                    return menuItemType2;
                } finally {
                    cursor.close();
                }
            }
        });
    }
}
