/*
 * Reads and writes cached appointments in a SQLite database through the Room library and returns
 * each appointment joined with its pricing options, the primary and secondary staff of those
 * options, and its location. Writes use prepared insert, update and delete statements, each in a
 * short transaction. Reads are wrapped in an RxJava Single or Maybe, or in a paging DataSource
 * factory. Every read follows the same shape: a first pass over the cursor collects appointment
 * and location keys into LongSparseArray maps of empty lists, private helpers fill those lists
 * with batched IN queries, and a second pass builds the joined objects from the filled maps.
 * Loading pricing options repeats that pattern one level deeper to attach staff, so the helpers
 * call each other in a fixed order.
 */
package com.galrelor.brandedapp.feature.appointments.data.cache.service;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.galrelor.brandedapp.core.data.cache.RawQuery;
import com.galrelor.brandedapp.feature.appointments.data.cache.AppointmentPricingOption;
import com.galrelor.brandedapp.feature.appointments.data.cache.CachedAppointment;
import com.galrelor.brandedapp.feature.appointments.data.cache.JoinAppointment;
import com.galrelor.brandedapp.feature.appointments.data.cache.JoinAppointmentPricingOption;
import com.galrelor.brandedapp.feature.appointments.model.AppointmentEntity;
import com.galrelor.brandedapp.feature.location.data.cache.CachedLocation;
import com.galrelor.brandedapp.feature.staff.data.cache.StaffEntity;
import com.galrelor.brandedapp.feature.staff.cache.service.StaffDao;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Overrides methods of AppointmentsDao. The RawQuery-taking readers run whatever SQL the caller
 * supplies and map its columns by name. upsertAll and storeAppointments keep their inherited
 * bodies and only gain a surrounding transaction here. The instance holds no per-call state beyond
 * its prepared statements, so one object can serve many calls.
 */
public final class AppointmentDao extends AppointmentsDao {
    /**
     * Database handle shared by every statement, query and transaction in this class; the relation
     * helpers query through it too, so they take part in whatever transaction their caller has
     * open.
     */
    private final RoomDatabase __db;
    /**
     * Binds the nine appointments columns in the order the INSERT lists them. With OR IGNORE, a
     * row whose key already exists is left as it was instead of raising a constraint error.
     */
    private final androidx.room.EntityInsertionAdapter<CachedAppointment> __insertionAdapterOfCachedAppointment;
    /**
     * Update statement keyed on both appointment_id and location_id, so a cached row changes only
     * when both values of the passed entity match it.
     */
    private final androidx.room.EntityDeletionOrUpdateAdapter<CachedAppointment> __updateAdapterOfCachedAppointment;
    /**
     * Shared DELETE FROM appointments statement; purgeAppointments acquires it and hands it back
     * after each use so the compiled statement can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * The statements are prepared once per instance. Each one reads its SQL lazily through createQuery().
     */
    public AppointmentDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCachedAppointment = new androidx.room.EntityInsertionAdapter<CachedAppointment>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `appointments` (`appointment_id`,`total_price`,`total_currency_code`,`start_date_time`,`end_date_time`,`status`,`location_id`,`confirmable`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt, final CachedAppointment value) {
                // Positions 1 to 9 follow the column list of the INSERT. The nullable strings need
                // an explicit bindNull because Android's bindString rejects a null value. The long
                // and int fields are always bound because they cannot be null.
                stmt.bindLong(1, value.getAppointmentId());
                if (value.getTotalPrice() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTotalPrice());
                }
                if (value.getTotalCurrencyCode() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTotalCurrencyCode());
                }
                if (value.getStartDateTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getStartDateTime());
                }
                if (value.getEndDateTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getEndDateTime());
                }
                // Status and location id are bound as integers with no range check; any int or
                // long value the entity holds is stored as is.
                stmt.bindLong(6, value.getStatus());
                stmt.bindLong(7, value.getLocationId());
                final int _tmp;
                // SQLite has no boolean type, so confirmable is stored as 1 or 0. The readers
                // below turn any non-zero value back into true.
                _tmp = value.getConfirmable() ? 1 : 0;
                stmt.bindLong(8, _tmp);
                // The timestamp is written from the entity's getter, so whatever value the caller
                // set is what later reads return.
                stmt.bindLong(9, value.getTimestamp());
            }
        };
        this.__updateAdapterOfCachedAppointment = new androidx.room.EntityDeletionOrUpdateAdapter<CachedAppointment>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR IGNORE `appointments` SET `appointment_id` = ?,`total_price` = ?,`total_currency_code` = ?,`start_date_time` = ?,`end_date_time` = ?,`status` = ?,`location_id` = ?,`confirmable` = ?,`timestamp` = ? WHERE `appointment_id` = ? AND `location_id` = ?";
            }

            @Override
            public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt, final CachedAppointment value) {
                // Positions 1 to 9 rewrite every column, key columns included, with the entity's
                // own values. Positions 10 and 11 feed the WHERE clause.
                stmt.bindLong(1, value.getAppointmentId());
                if (value.getTotalPrice() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTotalPrice());
                }
                if (value.getTotalCurrencyCode() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTotalCurrencyCode());
                }
                if (value.getStartDateTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getStartDateTime());
                }
                if (value.getEndDateTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getEndDateTime());
                }
                stmt.bindLong(6, value.getStatus());
                stmt.bindLong(7, value.getLocationId());
                final int _tmp;
                _tmp = value.getConfirmable() ? 1 : 0;
                stmt.bindLong(8, _tmp);
                stmt.bindLong(9, value.getTimestamp());
                // The same appointment id and location id are bound again for the WHERE clause.
                // The row is therefore found by its current key, and the SET part writes that same
                // key back, so a row is rewritten in place and never moved to another key.
                stmt.bindLong(10, value.getAppointmentId());
                stmt.bindLong(11, value.getLocationId());
            }
        };
        // Holds a single SQL string with no parameters, so acquire needs no binding before the
        // statement is executed.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM appointments";
                return _query;
            }
        };
    }

    /**
     * Runs one update in its own transaction and returns the number of rows changed. That is 1
     * when a row with the same appointment_id and location_id exists, and 0 when none matches or
     * when OR IGNORE suppresses a constraint conflict.
     */
    @Override
    public int update(final CachedAppointment entity) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            _total += __updateAdapterOfCachedAppointment.handle(entity);
            // Marking success before returning lets endTransaction commit. If handle throws, this
            // line is skipped and the finally block ends the transaction without committing.
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts one appointment in its own transaction and returns the row id from
     * insertAndReturnId. That is -1 when OR IGNORE skipped the row because its key was already
     * present, so callers can tell a skipped insert from a new row.
     */
    @Override
    public long insert(final CachedAppointment entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfCachedAppointment.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the caller-built RawQuery at once on the calling thread, not wrapped in an Rx type. It
     * returns the first column of the first result row as an int, or 0 when the query yields no
     * rows. What the call actually does to the table depends entirely on the SQL the caller
     * supplies.
     */
    @Override
    public int deleteAppointments(final RawQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, query, false, null);
        try {
            int _result = 0;
            // Only the first row is read; any further rows are ignored and the cursor is closed in
            // finally either way.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Returns a Single that does nothing until subscribed. On subscription it runs the caller's
     * query and emits a list with one JoinAppointment per result row, each carrying its pricing
     * options and matching locations. An empty query result emits an empty list, not an error.
     */
    @Override
    protected Single<List<JoinAppointment>> getAppointments(final RawQuery query) {
        final androidx.sqlite.db.SupportSQLiteQuery _internalQuery = query;
        return RxRoom.createSingle(new Callable<List<JoinAppointment>>() {
            @Override
            public List<JoinAppointment> call() throws Exception {
                // The main query and both relation queries run inside one transaction, so the
                // appointment rows and their related rows come from the same database state.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _internalQuery, true, null);
                    try {
                        // Columns are found with getColumnIndex, which returns -1 for a column the
                        // raw query did not select. The mapping below then falls back to 0, false
                        // or null for that field instead of throwing.
                        final int _cursorIndexOfAppointmentId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "appointment_id");
                        final int _cursorIndexOfTotalPrice = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "total_price");
                        final int _cursorIndexOfTotalCurrencyCode = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "total_currency_code");
                        final int _cursorIndexOfStartDateTime = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "start_date_time");
                        final int _cursorIndexOfEndDateTime = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "end_date_time");
                        final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "status");
                        final int _cursorIndexOfLocationId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "location_id");
                        final int _cursorIndexOfConfirmable = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "confirmable");
                        final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "timestamp");
                        // Two maps, one keyed by appointment id and one by location id. Each value
                        // starts as an empty list that the relation helpers fill in place, and
                        // those same list objects are later attached to the results.
                        final androidx.collection.LongSparseArray<ArrayList<JoinAppointmentPricingOption>> _collectionAppointmentPricingOption = new androidx.collection.LongSparseArray<ArrayList<JoinAppointmentPricingOption>>();
                        final androidx.collection.LongSparseArray<ArrayList<CachedLocation>> _collectionLocations = new androidx.collection.LongSparseArray<ArrayList<CachedLocation>>();
                        while (_cursor.moveToNext()) {
                            // A repeated appointment id or location id reuses the list already
                            // stored, so each distinct key is queried once however many rows share
                            // it. Example: rows with location ids 4, 4 and 7 leave two keys, 4 and
                            // 7, and one list for each.
                            final long _tmpKey = _cursor.getLong(_cursorIndexOfAppointmentId);
                            ArrayList<JoinAppointmentPricingOption> _tmpPricingOptionsCollection = _collectionAppointmentPricingOption.get(_tmpKey);
                            if (_tmpPricingOptionsCollection == null) {
                                _tmpPricingOptionsCollection = new ArrayList<JoinAppointmentPricingOption>();
                                _collectionAppointmentPricingOption.put(_tmpKey, _tmpPricingOptionsCollection);
                            }
                            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfLocationId);
                            ArrayList<CachedLocation> _tmpLocationsCollection = _collectionLocations.get(_tmpKey_1);
                            if (_tmpLocationsCollection == null) {
                                _tmpLocationsCollection = new ArrayList<CachedLocation>();
                                _collectionLocations.put(_tmpKey_1, _tmpLocationsCollection);
                            }
                        }
                        // Rewinds to before the first row so the second moveToNext loop starts at
                        // row 0 again. Without it the build loop would find the cursor already
                        // exhausted and return an empty list.
                        _cursor.moveToPosition(-1);
                        // Both fetches must finish before the build loop. The lists handed to each
                        // result are read from these maps, and only these calls fill them.
                        __fetchRelationshipappointmentsPricingOptionAscomGalrelorBrandedappFeatureAppointmentsDataCacheModelAppointmentPricingOption(_collectionAppointmentPricingOption);
                        __fetchRelationshiplocationAscomGalrelorBrandedappFeatureLocationDataLocation(_collectionLocations);
                        // The list capacity is the cursor's row count, and one JoinAppointment is
                        // produced for every row, duplicates included.
                        final List<JoinAppointment> _result = new ArrayList<JoinAppointment>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final JoinAppointment _item;
                            final CachedAppointment _tmpAppointment;
                            // The appointment part is left null only when every selected column of
                            // this row is NULL or absent, as with an outer join that found no
                            // appointment. A single non-null column is enough to build it.
                            if ((_cursorIndexOfAppointmentId != -1 && !_cursor.isNull(_cursorIndexOfAppointmentId)) || (_cursorIndexOfTotalPrice != -1 && !_cursor.isNull(_cursorIndexOfTotalPrice)) || (_cursorIndexOfTotalCurrencyCode != -1 && !_cursor.isNull(_cursorIndexOfTotalCurrencyCode)) || (_cursorIndexOfStartDateTime != -1 && !_cursor.isNull(_cursorIndexOfStartDateTime)) || (_cursorIndexOfEndDateTime != -1 && !_cursor.isNull(_cursorIndexOfEndDateTime)) || (_cursorIndexOfStatus != -1 && !_cursor.isNull(_cursorIndexOfStatus)) || (_cursorIndexOfLocationId != -1 && !_cursor.isNull(_cursorIndexOfLocationId)) || (_cursorIndexOfConfirmable != -1 && !_cursor.isNull(_cursorIndexOfConfirmable)) || (_cursorIndexOfTimestamp != -1 && !_cursor.isNull(_cursorIndexOfTimestamp))) {
                                final long _tmpKey_3;
                                final String _tmpTotalPrice;
                                final String _tmpTotalCurrencyCodeId;
                                final String _tmpStartDateTime;
                                final String _tmpEndDateTime;
                                final long _tmpLocationId;
                                final boolean _tmpConfirmable;
                                final int _tmpStatus;
                                // Each field takes a default when its column is missing from the
                                // raw query: 0 for the id, status and location id, null for the
                                // strings, and false for confirmable.
                                if (_cursorIndexOfAppointmentId == -1) {
                                    _tmpKey_3 = 0;
                                } else {
                                    _tmpKey_3 = _cursor.getLong(_cursorIndexOfAppointmentId);
                                }
                                if (_cursorIndexOfTotalPrice == -1) {
                                    _tmpTotalPrice = null;
                                } else {
                                    _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
                                }
                                if (_cursorIndexOfTotalCurrencyCode == -1) {
                                    _tmpTotalCurrencyCodeId = null;
                                } else {
                                    _tmpTotalCurrencyCodeId = _cursor.getString(_cursorIndexOfTotalCurrencyCode);
                                }
                                if (_cursorIndexOfStartDateTime == -1) {
                                    _tmpStartDateTime = null;
                                } else {
                                    _tmpStartDateTime = _cursor.getString(_cursorIndexOfStartDateTime);
                                }
                                if (_cursorIndexOfEndDateTime == -1) {
                                    _tmpEndDateTime = null;
                                } else {
                                    _tmpEndDateTime = _cursor.getString(_cursorIndexOfEndDateTime);
                                }
                                if (_cursorIndexOfStatus == -1) {
                                    _tmpStatus = 0;
                                } else {
                                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                                }
                                if (_cursorIndexOfLocationId == -1) {
                                    _tmpLocationId = 0;
                                } else {
                                    _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                                }
                                final int _tmp;
                                if (_cursorIndexOfConfirmable == -1) {
                                    _tmp = 0;
                                } else {
                                    _tmp = _cursor.getInt(_cursorIndexOfConfirmable);
                                }
                                _tmpConfirmable = _tmp != 0;
                                // The timestamp is not a constructor argument, so it is set
                                // afterwards. When the query lacks that column, the entity keeps
                                // whatever default its own class gives it.
                                _tmpAppointment = new CachedAppointment(_tmpKey_3, _tmpTotalPrice, _tmpTotalCurrencyCodeId, _tmpStartDateTime, _tmpEndDateTime, _tmpStatus, _tmpLocationId, _tmpConfirmable);
                                if (_cursorIndexOfTimestamp != -1) {
                                    final long _tmpTimestamp;
                                    _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                                    _tmpAppointment.setTimestamp(_tmpTimestamp);
                                }
                            } else {
                                _tmpAppointment = null;
                            }
                            // Rows that share an appointment id receive the same list instance, so
                            // changing one result's pricing options changes the others too. The
                            // empty-list fallback means setPricingOptions never receives null.
                            ArrayList<JoinAppointmentPricingOption> _tmpPricingOptionsCollection_1 = _collectionAppointmentPricingOption.get(_cursor.getLong(_cursorIndexOfAppointmentId));
                            if (_tmpPricingOptionsCollection_1 == null) {
                                _tmpPricingOptionsCollection_1 = new ArrayList<JoinAppointmentPricingOption>();
                            }
                            // Looked up by this row's location id, so every appointment at the
                            // same location shares one list of CachedLocation entries. A location
                            // id with no location row yields the empty list filled by nobody.
                            ArrayList<CachedLocation> _tmpLocationsCollection_1 = _collectionLocations.get(_cursor.getLong(_cursorIndexOfLocationId));
                            if (_tmpLocationsCollection_1 == null) {
                                _tmpLocationsCollection_1 = new ArrayList<CachedLocation>();
                            }
                            _item = new JoinAppointment();
                            _item.appointment = _tmpAppointment;
                            _item.setPricingOptions(_tmpPricingOptionsCollection_1);
                            _item.setLocations(_tmpLocationsCollection_1);
                            _result.add(_item);
                        }
                        // Reached only after every row is built. An exception earlier skips it,
                        // and endTransaction then ends the transaction without committing.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    /**
     * Returns a paging factory. Each create() call yields a fresh LimitOffsetDataSource that pages
     * through the caller's query by LIMIT and OFFSET and maps every page with convertRows.
     */
    @Override
    protected androidx.paging.DataSource.Factory<Integer, JoinAppointment> getAppointmentsDataSource(final RawQuery query) {
        final androidx.sqlite.db.SupportSQLiteQuery _internalQuery = query;
        return new androidx.paging.DataSource.Factory<Integer, JoinAppointment>() {
            @Override
            public androidx.room.paging.LimitOffsetDataSource<JoinAppointment> create() {
                // The true flag asks for each load to run in a transaction. The four table names
                // are the ones watched for changes: a write to any of them invalidates this data
                // source so that the pager asks the factory for a new one.
                return new androidx.room.paging.LimitOffsetDataSource<JoinAppointment>((RoomDatabase)__db, _internalQuery, true, "staff","appointments_pricing_option","location","appointments") {
                    @Override
                    protected List<JoinAppointment> convertRows(final Cursor _cursor) {
                        final int _cursorIndexOfAppointmentId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "appointment_id");
                        final int _cursorIndexOfTotalPrice = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "total_price");
                        final int _cursorIndexOfTotalCurrencyCode = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "total_currency_code");
                        final int _cursorIndexOfStartDateTime = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "start_date_time");
                        final int _cursorIndexOfEndDateTime = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "end_date_time");
                        final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "status");
                        final int _cursorIndexOfLocationId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "location_id");
                        final int _cursorIndexOfConfirmable = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "confirmable");
                        final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "timestamp");
                        final androidx.collection.LongSparseArray<ArrayList<JoinAppointmentPricingOption>> _collectionAppointmentPricingOption = new androidx.collection.LongSparseArray<ArrayList<JoinAppointmentPricingOption>>();
                        final androidx.collection.LongSparseArray<ArrayList<CachedLocation>> _collectionLocations = new androidx.collection.LongSparseArray<ArrayList<CachedLocation>>();
                        // First pass over the page: registers an empty pricing-option list per
                        // appointment id and an empty location list per location id, as in
                        // getAppointments.
                        while (_cursor.moveToNext()) {
                            final long _tmpKey = _cursor.getLong(_cursorIndexOfAppointmentId);
                            ArrayList<JoinAppointmentPricingOption> _tmpPricingOptionsCollection = _collectionAppointmentPricingOption.get(_tmpKey);
                            if (_tmpPricingOptionsCollection == null) {
                                _tmpPricingOptionsCollection = new ArrayList<JoinAppointmentPricingOption>();
                                _collectionAppointmentPricingOption.put(_tmpKey, _tmpPricingOptionsCollection);
                            }
                            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfLocationId);
                            ArrayList<CachedLocation> _tmpLocationsCollection = _collectionLocations.get(_tmpKey_1);
                            if (_tmpLocationsCollection == null) {
                                _tmpLocationsCollection = new ArrayList<CachedLocation>();
                                _collectionLocations.put(_tmpKey_1, _tmpLocationsCollection);
                            }
                        }
                        // Rewinds the page cursor so the build loop below revisits every row of
                        // the page from the start.
                        _cursor.moveToPosition(-1);
                        __fetchRelationshipappointmentsPricingOptionAscomGalrelorBrandedappFeatureAppointmentsDataCacheModelAppointmentPricingOption(_collectionAppointmentPricingOption);
                        __fetchRelationshiplocationAscomGalrelorBrandedappFeatureLocationDataLocation(_collectionLocations);
                        // One result per row of the page, in cursor order, so the page size the
                        // pager expects matches the list returned.
                        final List<JoinAppointment> _result = new ArrayList<JoinAppointment>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final JoinAppointment _item;
                            final CachedAppointment _tmpAppointment;
                            // Same rule as in getAppointments: the CachedAppointment stays null
                            // only when every selected column is NULL or absent.
                            if ((_cursorIndexOfAppointmentId != -1 && !_cursor.isNull(_cursorIndexOfAppointmentId)) || (_cursorIndexOfTotalPrice != -1 && !_cursor.isNull(_cursorIndexOfTotalPrice)) || (_cursorIndexOfTotalCurrencyCode != -1 && !_cursor.isNull(_cursorIndexOfTotalCurrencyCode)) || (_cursorIndexOfStartDateTime != -1 && !_cursor.isNull(_cursorIndexOfStartDateTime)) || (_cursorIndexOfEndDateTime != -1 && !_cursor.isNull(_cursorIndexOfEndDateTime)) || (_cursorIndexOfStatus != -1 && !_cursor.isNull(_cursorIndexOfStatus)) || (_cursorIndexOfLocationId != -1 && !_cursor.isNull(_cursorIndexOfLocationId)) || (_cursorIndexOfConfirmable != -1 && !_cursor.isNull(_cursorIndexOfConfirmable)) || (_cursorIndexOfTimestamp != -1 && !_cursor.isNull(_cursorIndexOfTimestamp))) {
                                final long _tmpKey_3;
                                final String _tmpTotalPrice;
                                final String _tmpTotalCurrencyCodeId;
                                final String _tmpStartDateTime;
                                final String _tmpEndDateTime;
                                final long _tmpLocationId;
                                final boolean _tmpConfirmable;
                                final int _tmpStatus;
                                if (_cursorIndexOfAppointmentId == -1) {
                                    _tmpKey_3 = 0;
                                } else {
                                    _tmpKey_3 = _cursor.getLong(_cursorIndexOfAppointmentId);
                                }
                                if (_cursorIndexOfTotalPrice == -1) {
                                    _tmpTotalPrice = null;
                                } else {
                                    _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
                                }
                                if (_cursorIndexOfTotalCurrencyCode == -1) {
                                    _tmpTotalCurrencyCodeId = null;
                                } else {
                                    _tmpTotalCurrencyCodeId = _cursor.getString(_cursorIndexOfTotalCurrencyCode);
                                }
                                if (_cursorIndexOfStartDateTime == -1) {
                                    _tmpStartDateTime = null;
                                } else {
                                    _tmpStartDateTime = _cursor.getString(_cursorIndexOfStartDateTime);
                                }
                                if (_cursorIndexOfEndDateTime == -1) {
                                    _tmpEndDateTime = null;
                                } else {
                                    _tmpEndDateTime = _cursor.getString(_cursorIndexOfEndDateTime);
                                }
                                if (_cursorIndexOfStatus == -1) {
                                    _tmpStatus = 0;
                                } else {
                                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                                }
                                if (_cursorIndexOfLocationId == -1) {
                                    _tmpLocationId = 0;
                                } else {
                                    _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                                }
                                final int _tmp;
                                if (_cursorIndexOfConfirmable == -1) {
                                    _tmp = 0;
                                } else {
                                    _tmp = _cursor.getInt(_cursorIndexOfConfirmable);
                                }
                                _tmpConfirmable = _tmp != 0;
                                _tmpAppointment = new CachedAppointment(_tmpKey_3, _tmpTotalPrice, _tmpTotalCurrencyCodeId, _tmpStartDateTime, _tmpEndDateTime, _tmpStatus, _tmpLocationId, _tmpConfirmable);
                                if (_cursorIndexOfTimestamp != -1) {
                                    final long _tmpTimestamp;
                                    _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                                    _tmpAppointment.setTimestamp(_tmpTimestamp);
                                }
                            } else {
                                _tmpAppointment = null;
                            }
                            // Missing keys fall back to empty lists, so each item on a page always
                            // has non-null pricing options and locations.
                            ArrayList<JoinAppointmentPricingOption> _tmpPricingOptionsCollection_1 = _collectionAppointmentPricingOption.get(_cursor.getLong(_cursorIndexOfAppointmentId));
                            if (_tmpPricingOptionsCollection_1 == null) {
                                _tmpPricingOptionsCollection_1 = new ArrayList<JoinAppointmentPricingOption>();
                            }
                            ArrayList<CachedLocation> _tmpLocationsCollection_1 = _collectionLocations.get(_cursor.getLong(_cursorIndexOfLocationId));
                            if (_tmpLocationsCollection_1 == null) {
                                _tmpLocationsCollection_1 = new ArrayList<CachedLocation>();
                            }
                            _item = new JoinAppointment();
                            _item.appointment = _tmpAppointment;
                            _item.setPricingOptions(_tmpPricingOptionsCollection_1);
                            _item.setLocations(_tmpLocationsCollection_1);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Returns a Single that emits the integer in the first column of the first row of the caller's
     * query, for example the value of a COUNT(*) query.
     */
    @Override
    protected Single<Integer> countAppointments(final RawQuery query) {
        final androidx.sqlite.db.SupportSQLiteQuery _internalQuery = query;
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _internalQuery, false, null);
                    try {
                        final Integer _result;
                        // An empty cursor and a NULL first column both leave _result null. That is
                        // then turned into EmptyResultSetException, so the Single signals an error
                        // instead of emitting null, which RxJava does not allow.
                        if (_cursor.moveToFirst()) {
                            final Integer _tmp;
                            if (_cursor.isNull(0)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getInt(0);
                            }
                            _result = _tmp;
                        } else {
                            _result = null;
                        }
                        if (_result == null) {
                            throw new androidx.room.EmptyResultSetException("Query returned empty result set: " + _internalQuery.getSql());
                        }
                        // Reached only with a non-null count, so a failed or empty query never
                        // commits.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    /**
     * Wraps the inherited upsertAll in one transaction, so every write that call makes for the
     * list through this database commits together. An exception from super skips
     * setTransactionSuccessful and all of those writes roll back.
     */
    @Override
    public void upsertAll(final List<? extends CachedAppointment> appointments) {
        __db.beginTransaction();
        try {
            super.upsertAll(appointments);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same transactional wrapper, this time around the inherited storeAppointments, which also
     * receives the staff and pricing-option DAOs. Writes made through this database during the
     * call join the open transaction, and if any step throws, none of them is committed.
     */
    @Override
    public void storeAppointments(final List<AppointmentEntity> appointments, final StaffDao staffDao,
            final AppointmentPricingOptionDao pricingOptionDao) {
        __db.beginTransaction();
        try {
            super.storeAppointments(appointments, staffDao, pricingOptionDao);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns a Maybe for the appointment with the given id. It emits the joined appointment, or
     * completes without a value when no row matches, because Maybe.fromCallable treats a null
     * result as completion.
     */
    @Override
    public Maybe<JoinAppointment> getAppointmentById(final long appointmentId) {
        // ## Step 1: Create Prepared Statement
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM appointments WHERE appointments.appointment_id = ?", 1);
        // The id is bound once, when the Maybe is built, so every subscription to the returned
        // Maybe runs the query with this same id.
        _statement.bindLong(1, appointmentId);
        return Maybe.fromCallable(new Callable<JoinAppointment>() {
            @Override
            public JoinAppointment call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, true, null);
                    try {
                        // The SQL here is fixed to SELECT *, so getColumnIndexOrThrow is used. A
                        // missing column means the schema does not match, and it throws instead of
                        // falling back to a default.
                        final int _cursorIndexOfAppointmentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_id");
                        final int _cursorIndexOfTotalPrice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
                        final int _cursorIndexOfTotalCurrencyCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "total_currency_code");
                        final int _cursorIndexOfStartDateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start_date_time");
                        final int _cursorIndexOfEndDateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_time");
                        final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                        final int _cursorIndexOfLocationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
                        final int _cursorIndexOfConfirmable = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "confirmable");
                        final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                        final androidx.collection.LongSparseArray<ArrayList<JoinAppointmentPricingOption>> _collectionAppointmentPricingOption = new androidx.collection.LongSparseArray<ArrayList<JoinAppointmentPricingOption>>();
                        final androidx.collection.LongSparseArray<ArrayList<CachedLocation>> _collectionLocations = new androidx.collection.LongSparseArray<ArrayList<CachedLocation>>();
                        // The WHERE clause names one id, but rows that differ only in location id
                        // can all match. Each of them contributes keys, so all their locations are
                        // loaded, yet only the first row becomes the result.
                        while (_cursor.moveToNext()) {
                            final long _tmpKey = _cursor.getLong(_cursorIndexOfAppointmentId);
                            ArrayList<JoinAppointmentPricingOption> _tmpPricingOptionsCollection = _collectionAppointmentPricingOption.get(_tmpKey);
                            if (_tmpPricingOptionsCollection == null) {
                                _tmpPricingOptionsCollection = new ArrayList<JoinAppointmentPricingOption>();
                                _collectionAppointmentPricingOption.put(_tmpKey, _tmpPricingOptionsCollection);
                            }
                            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfLocationId);
                            ArrayList<CachedLocation> _tmpLocationsCollection = _collectionLocations.get(_tmpKey_1);
                            if (_tmpLocationsCollection == null) {
                                _tmpLocationsCollection = new ArrayList<CachedLocation>();
                                _collectionLocations.put(_tmpKey_1, _tmpLocationsCollection);
                            }
                        }
                        _cursor.moveToPosition(-1);
                        __fetchRelationshipappointmentsPricingOptionAscomGalrelorBrandedappFeatureAppointmentsDataCacheModelAppointmentPricingOption(_collectionAppointmentPricingOption);
                        __fetchRelationshiplocationAscomGalrelorBrandedappFeatureLocationDataLocation(_collectionLocations);
                        final JoinAppointment _result;
                        // Only the first row is turned into the result. When the cursor is empty,
                        // _result stays null and the Maybe completes empty.
                        if (_cursor.moveToFirst()) {
                            final CachedAppointment _tmpAppointment;
                            // Unlike the raw-query readers, each column is read directly and the
                            // timestamp is always set, because every column is known to be
                            // present.
                            if (!(_cursor.isNull(_cursorIndexOfAppointmentId) && _cursor.isNull(_cursorIndexOfTotalPrice) && _cursor.isNull(_cursorIndexOfTotalCurrencyCode) && _cursor.isNull(_cursorIndexOfStartDateTime) && _cursor.isNull(_cursorIndexOfEndDateTime) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfLocationId) && _cursor.isNull(_cursorIndexOfConfirmable) && _cursor.isNull(_cursorIndexOfTimestamp))) {
                                final long _tmpAppointmentId;
                                _tmpAppointmentId = _cursor.getLong(_cursorIndexOfAppointmentId);
                                final String _tmpTotalPrice;
                                _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
                                final String _tmpTotalCurrencyCode;
                                _tmpTotalCurrencyCode = _cursor.getString(_cursorIndexOfTotalCurrencyCode);
                                final String _tmpStartDateTime;
                                _tmpStartDateTime = _cursor.getString(_cursorIndexOfStartDateTime);
                                final String _tmpEndDateTime;
                                _tmpEndDateTime = _cursor.getString(_cursorIndexOfEndDateTime);
                                final int _tmpStatus;
                                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                                final long _tmpLocationId;
                                _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                                final boolean _tmpConfirmable;
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfConfirmable);
                                _tmpConfirmable = _tmp != 0;
                                _tmpAppointment = new CachedAppointment(_tmpAppointmentId, _tmpTotalPrice, _tmpTotalCurrencyCode, _tmpStartDateTime, _tmpEndDateTime, _tmpStatus, _tmpLocationId, _tmpConfirmable);
                                final long _tmpTimestamp;
                                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                                _tmpAppointment.setTimestamp(_tmpTimestamp);
                            } else {
                                _tmpAppointment = null;
                            }
                            // The fallbacks give an empty list when the maps hold nothing for this
                            // row's keys, so the joined result never carries null collections.
                            ArrayList<JoinAppointmentPricingOption> _tmpPricingOptionsCollection_1 = _collectionAppointmentPricingOption.get(_cursor.getLong(_cursorIndexOfAppointmentId));
                            if (_tmpPricingOptionsCollection_1 == null) {
                                _tmpPricingOptionsCollection_1 = new ArrayList<JoinAppointmentPricingOption>();
                            }
                            ArrayList<CachedLocation> _tmpLocationsCollection_1 = _collectionLocations.get(_cursor.getLong(_cursorIndexOfLocationId));
                            if (_tmpLocationsCollection_1 == null) {
                                _tmpLocationsCollection_1 = new ArrayList<CachedLocation>();
                            }
                            _result = new JoinAppointment();
                            _result.appointment = _tmpAppointment;
                            _result.setPricingOptions(_tmpPricingOptionsCollection_1);
                            _result.setLocations(_tmpLocationsCollection_1);
                        } else {
                            _result = null;
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // The pooled statement goes back to Room only when this callable is garbage collected.
            // Until then it stays bound to the id and is reused by every subscription.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Deletes every row of appointments in one transaction. The statement itself names only that
     * table; related pricing-option, staff and location rows are not touched by this SQL.
     */
    @Override
    public void purgeAppointments() {
        __db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, but that count is discarded
            // here; callers get no indication of how many rows went.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released in finally after endTransaction, so it goes back to its
            // shared slot whether the delete succeeded or threw.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Fills each list in _map, keyed by employee id, with the staff rows whose employee_id
     * matches. The pricing-option helper calls it once for primary staff and once for secondary
     * staff. Keys without a staff row keep their empty list.
     */
    private void __fetchRelationshipstaffAscomGalrelorBrandedappFeatureStaffRepositoryBStaffEntity(
            final androidx.collection.LongSparseArray<ArrayList<StaffEntity>> _map) {
        // With no keys there is nothing to look up, so the method returns before any SQL is built
        // or run.
        if (_map.isEmpty()) {
            return;
        }
        // check if the size is too big, if so divide;
        if(_map.size() > 999) {
            androidx.collection.LongSparseArray<ArrayList<StaffEntity>> _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<StaffEntity>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if(_tmpIndex == 999) {
                    __fetchRelationshipstaffAscomGalrelorBrandedappFeatureStaffRepositoryBStaffEntity(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<StaffEntity>>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the last, partial chunk. It is skipped when the key count is an exact multiple
            // of 999, because the inner map was just reset to empty.
            if(_tmpIndex > 0) {
                __fetchRelationshipstaffAscomGalrelorBrandedappFeatureStaffRepositoryBStaffEntity(_tmpInnerMap);
            }
            return;
        }
        // Builds one placeholder per key, so three keys give IN (?,?,?). Keys are bound in
        // LongSparseArray index order, which is ascending key order.
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `employee_id`,`location_id`,`first_name`,`last_name`,`type_id`,`photo_url`,`profile_description`,`rank`,`gender_id`,`timestamp` FROM `staff` WHERE `employee_id` IN (");
        final int _inputSize = _map.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        // No ORDER BY is used; each row is routed to its list by its employee_id, so the order in
        // which rows arrive does not matter.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "employee_id");
            // If the key column is absent, no row can be matched to a list, so the method returns
            // and every list stays empty.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfEmployeeId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
            final int _cursorIndexOfLocationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
            final int _cursorIndexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
            final int _cursorIndexOfTypeId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
            final int _cursorIndexOfPhotoUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photo_url");
            final int _cursorIndexOfProfileDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profile_description");
            final int _cursorIndexOfRank = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
            final int _cursorIndexOfGenderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gender_id");
            final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            while (_cursor.moveToNext()) {
                // A row with a NULL employee_id cannot map to a key and is skipped. Every other
                // matching row is appended, so an employee id held by several staff rows gets all
                // of them in one list.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    final ArrayList<StaffEntity> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final StaffEntity _item_1;
                        {
                            final long _tmpEmployeeId;
                            _tmpEmployeeId = _cursor.getLong(_cursorIndexOfEmployeeId);
                            final long _tmpLocationId_1;
                            _tmpLocationId_1 = _cursor.getLong(_cursorIndexOfLocationId);
                            final String _tmpFirstName;
                            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                            final String _tmpLastName;
                            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                            final long _tmpTypeId;
                            _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
                            final String _tmpPhotoUrl;
                            _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
                            final String _tmpProfileDescription;
                            _tmpProfileDescription = _cursor.getString(_cursorIndexOfProfileDescription);
                            final int _tmpRank;
                            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
                            final long _tmpGenderId;
                            _tmpGenderId = _cursor.getLong(_cursorIndexOfGenderId);
                            _item_1 = new StaffEntity(_tmpEmployeeId, _tmpLocationId_1, _tmpFirstName, _tmpLastName, _tmpTypeId, _tmpPhotoUrl, _tmpProfileDescription, _tmpRank, _tmpGenderId);
                            final long _tmpTimestamp;
                            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                            // The timestamp is applied after construction because the StaffEntity
                            // constructor does not take it.
                            _item_1.setTimestamp(_tmpTimestamp);
                        }
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same batched, in-place fill as the staff helper, but keyed by location_id over the location
     * table. Lists for ids with no location row stay empty.
     */
    private void __fetchRelationshiplocationAscomGalrelorBrandedappFeatureLocationDataLocation(
            final androidx.collection.LongSparseArray<ArrayList<CachedLocation>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // check if the size is too big, if so divide;
        if(_map.size() > 999) {
            androidx.collection.LongSparseArray<ArrayList<CachedLocation>> _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<CachedLocation>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if(_tmpIndex == 999) {
                    __fetchRelationshiplocationAscomGalrelorBrandedappFeatureLocationDataLocation(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<CachedLocation>>(999);
                    _tmpIndex = 0;
                }
            }
            if(_tmpIndex > 0) {
                __fetchRelationshiplocationAscomGalrelorBrandedappFeatureLocationDataLocation(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        // One IN query per chunk; with two distinct location ids the SQL ends in IN (?,?) and
        // binds those two ids in ascending order.
        _stringBuilder.append("SELECT `location_id`,`account_name`,`street_1`,`street_2`,`state`,`state_code`,`city`,`country_code`,`country_name`,`postal_code`,`latitude`,`longitude`,`business_name`,`locale`,`description`,`email`,`phone`,`website`,`timestamp` FROM `location` WHERE `location_id` IN (");
        final int _inputSize = _map.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "location_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfLocationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfAccountName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
            final int _cursorIndexOfStreet1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "street_1");
            final int _cursorIndexOfStreet2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "street_2");
            final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfStateCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "state_code");
            final int _cursorIndexOfCity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfCountryCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
            final int _cursorIndexOfCountryName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "country_name");
            final int _cursorIndexOfPostalCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
            final int _cursorIndexOfLatitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfBusinessName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "business_name");
            final int _cursorIndexOfLocale = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
            final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfWebsite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "website");
            final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            while (_cursor.moveToNext()) {
                // Each row is added to the list of its location id. An id that was not requested
                // gets null from the map and the row is skipped.
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                final ArrayList<CachedLocation> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final CachedLocation _item_1;
                    {
                        final long _tmpLocationId;
                        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                        final String _tmpAccountName;
                        _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
                        final String _tmpStreet1;
                        _tmpStreet1 = _cursor.getString(_cursorIndexOfStreet1);
                        final String _tmpStreet2;
                        _tmpStreet2 = _cursor.getString(_cursorIndexOfStreet2);
                        final String _tmpState;
                        _tmpState = _cursor.getString(_cursorIndexOfState);
                        final String _tmpStateCode;
                        _tmpStateCode = _cursor.getString(_cursorIndexOfStateCode);
                        final String _tmpCity;
                        _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        final String _tmpCountryCode;
                        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        final String _tmpCountryName;
                        _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                        final String _tmpPostalCode;
                        _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
                        // Latitude and longitude are boxed Doubles so that a NULL coordinate stays
                        // null instead of reading as 0.0.
                        final Double _tmpLatitude;
                        if (_cursor.isNull(_cursorIndexOfLatitude)) {
                            _tmpLatitude = null;
                        } else {
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        }
                        final Double _tmpLongitude;
                        if (_cursor.isNull(_cursorIndexOfLongitude)) {
                            _tmpLongitude = null;
                        } else {
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        }
                        final String _tmpBusinessName;
                        _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
                        final String _tmpLocale;
                        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        final String _tmpPhone;
                        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                        final String _tmpWebsite;
                        _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
                        _item_1 = new CachedLocation(_tmpLocationId, _tmpAccountName, _tmpStreet1, _tmpStreet2, _tmpState, _tmpStateCode, _tmpCity, _tmpCountryCode, _tmpCountryName, _tmpPostalCode, _tmpLatitude, _tmpLongitude, _tmpBusinessName, _tmpLocale, _tmpDescription, _tmpEmail, _tmpPhone, _tmpWebsite);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        // Timestamp is again set after construction, since the CachedLocation
                        // constructor does not take it.
                        _item_1.setTimestamp(_tmpTimestamp);
                    }
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each list in _map, keyed by appointment id, with one JoinAppointmentPricingOption per
     * matching appointments_pricing_option row, attaching the primary staff and the substitutes of
     * each row. It repeats the readers' two-pass pattern one level down: collect staff ids, fetch
     * staff, then build.
     */
    private void __fetchRelationshipappointmentsPricingOptionAscomGalrelorBrandedappFeatureAppointmentsDataCacheModelAppointmentPricingOption(
            final androidx.collection.LongSparseArray<ArrayList<JoinAppointmentPricingOption>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // check if the size is too big, if so divide;
        if(_map.size() > 999) {
            androidx.collection.LongSparseArray<ArrayList<JoinAppointmentPricingOption>> _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<JoinAppointmentPricingOption>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if(_tmpIndex == 999) {
                    __fetchRelationshipappointmentsPricingOptionAscomGalrelorBrandedappFeatureAppointmentsDataCacheModelAppointmentPricingOption(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<JoinAppointmentPricingOption>>(999);
                    _tmpIndex = 0;
                }
            }
            if(_tmpIndex > 0) {
                __fetchRelationshipappointmentsPricingOptionAscomGalrelorBrandedappFeatureAppointmentsDataCacheModelAppointmentPricingOption(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `appointment_pricing_option_id`,`appointment_id`,`pricing_option_id`,`name`,`description`,`is_bookable`,`is_staff_required`,`start_date_time`,`end_date_time`,`location_id`,`primary_staff_id`,`secondary_staff_id`,`gender_preference`,`timestamp` FROM `appointments_pricing_option` WHERE `appointment_id` IN (");
        final int _inputSize = _map.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        // This cursor is walked twice, once to gather staff ids and once to build options, and is
        // rewound in between.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, true, null);
        try {
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "appointment_id");
            // Without an appointment_id column no row can be matched, so every list stays empty.
            if (_itemKeyIndex == -1) {
                return;
            }
            // Data class pricing option of type 'AppointmentPricingOption'
            final int _cursorIndexOfAppointmentPricingOptionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_pricing_option_id");
            final int _cursorIndexOfAppointmentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_id");
            final int _cursorIndexOfPricingOptionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pricing_option_id");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfIsBookable = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_bookable");
            final int _cursorIndexOfIsStaffRequired = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_staff_required");
            final int _cursorIndexOfStartDateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start_date_time");
            final int _cursorIndexOfEndDateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_time");
            final int _cursorIndexOfLocationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfPrimaryStaffId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "primary_staff_id");
            final int _cursorIndexOfSecondaryStaffId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_staff_id");
            final int _cursorIndexOfGenderPreference = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gender_preference");
            final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            // Map of List of type 'StaffEntity' keyed by primary staff id
            final androidx.collection.LongSparseArray<ArrayList<StaffEntity>> _collectionStaff = new androidx.collection.LongSparseArray<ArrayList<StaffEntity>>();
            // Map of List of type 'StaffEntity' keyed by secondary staff id
            final androidx.collection.LongSparseArray<ArrayList<StaffEntity>> _collectionSubstitutes = new androidx.collection.LongSparseArray<ArrayList<StaffEntity>>();
            // fill both staff maps, skipping rows without a staff id
            while (_cursor.moveToNext()) {
                // Primary and secondary ids go into separate maps. A staff member named in both
                // roles is therefore queried twice and gets two distinct lists, one for each role.
                if (!_cursor.isNull(_cursorIndexOfPrimaryStaffId)) {
                    final long _tmpStaffKey = _cursor.getLong(_cursorIndexOfPrimaryStaffId);
                    ArrayList<StaffEntity> _tmpStaffCollection = _collectionStaff.get(_tmpStaffKey);
                    if (_tmpStaffCollection == null) {
                        _tmpStaffCollection = new ArrayList<StaffEntity>();
                        _collectionStaff.put(_tmpStaffKey, _tmpStaffCollection);
                    }
                }
                if (!_cursor.isNull(_cursorIndexOfSecondaryStaffId)) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfSecondaryStaffId);
                    ArrayList<StaffEntity> _tmpSubstitutesCollection = _collectionSubstitutes.get(_tmpKey);
                    if(_tmpSubstitutesCollection == null) {
                        _tmpSubstitutesCollection = new ArrayList<StaffEntity>();
                        _collectionSubstitutes.put(_tmpKey, _tmpSubstitutesCollection);
                    }
                }
            }
            // Rewinds so the build loop revisits every pricing-option row after the staff lists
            // are filled.
            _cursor.moveToPosition(-1);
            // Staff must be loaded before the build pass, because the lists read back from these
            // two maps below are the ones these calls fill.
            __fetchRelationshipstaffAscomGalrelorBrandedappFeatureStaffRepositoryBStaffEntity(_collectionStaff);
            __fetchRelationshipstaffAscomGalrelorBrandedappFeatureStaffRepositoryBStaffEntity(_collectionSubstitutes);
            while (_cursor.moveToNext()) {
                // Rows are matched to the caller's lists by appointment_id. A row whose
                // appointment id is not in this chunk finds no list and is skipped.
                final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
                final ArrayList<JoinAppointmentPricingOption> _tmpRelation = _map.get(_tmpKey_1);
                if (_tmpRelation != null) {
                    final AppointmentPricingOption _tmpInnerAppointmentPricingOption;
                    // The option entity is left null only when every column is NULL. Otherwise
                    // each field is read directly, and the staff ids are boxed as Long so that a
                    // missing staff member stays null.
                    if (!(_cursor.isNull(_cursorIndexOfAppointmentPricingOptionId) && _cursor.isNull(_cursorIndexOfAppointmentId) && _cursor.isNull(_cursorIndexOfPricingOptionId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIsBookable) && _cursor.isNull(_cursorIndexOfIsStaffRequired) && _cursor.isNull(_cursorIndexOfStartDateTime) && _cursor.isNull(_cursorIndexOfEndDateTime) && _cursor.isNull(_cursorIndexOfLocationId) && _cursor.isNull(_cursorIndexOfPrimaryStaffId) && _cursor.isNull(_cursorIndexOfSecondaryStaffId) && _cursor.isNull(_cursorIndexOfGenderPreference) && _cursor.isNull(_cursorIndexOfTimestamp))) {
                        final long _tmpAppointmentPricingOptionId;
                        _tmpAppointmentPricingOptionId = _cursor.getLong(_cursorIndexOfAppointmentPricingOptionId);
                        final long _tmpAppointmentId;
                        _tmpAppointmentId = _cursor.getLong(_cursorIndexOfAppointmentId);
                        final long _tmpPricingOptionId;
                        _tmpPricingOptionId = _cursor.getLong(_cursorIndexOfPricingOptionId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final boolean _tmpIsBookable;
                        final int _tmp;
                        // is_bookable and is_staff_required are stored as integers; any non-zero
                        // value reads as true.
                        _tmp = _cursor.getInt(_cursorIndexOfIsBookable);
                        _tmpIsBookable = _tmp != 0;
                        final boolean _tmpIsStaffRequired;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsStaffRequired);
                        _tmpIsStaffRequired = _tmp_1 != 0;
                        final String _tmpStartDateTime;
                        _tmpStartDateTime = _cursor.getString(_cursorIndexOfStartDateTime);
                        final String _tmpEndDateTime;
                        _tmpEndDateTime = _cursor.getString(_cursorIndexOfEndDateTime);
                        final long _tmpLocationId;
                        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                        final Long _tmpPrimaryStaffId;
                        if (_cursor.isNull(_cursorIndexOfPrimaryStaffId)) {
                            _tmpPrimaryStaffId = null;
                        } else {
                            _tmpPrimaryStaffId = _cursor.getLong(_cursorIndexOfPrimaryStaffId);
                        }
                        final Long _tmpSecondaryStaffId;
                        if (_cursor.isNull(_cursorIndexOfSecondaryStaffId)) {
                            _tmpSecondaryStaffId = null;
                        } else {
                            _tmpSecondaryStaffId = _cursor.getLong(_cursorIndexOfSecondaryStaffId);
                        }
                        final long _tmpGenderPreference;
                        _tmpGenderPreference = _cursor.getLong(_cursorIndexOfGenderPreference);
                        _tmpInnerAppointmentPricingOption = new AppointmentPricingOption(_tmpAppointmentPricingOptionId, _tmpAppointmentId, _tmpPricingOptionId, _tmpName, _tmpDescription, _tmpIsBookable, _tmpIsStaffRequired, _tmpStartDateTime, _tmpEndDateTime, _tmpLocationId, _tmpPrimaryStaffId, _tmpSecondaryStaffId, _tmpGenderPreference);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _tmpInnerAppointmentPricingOption.setTimestamp(_tmpTimestamp);
                    }  else {
                        _tmpInnerAppointmentPricingOption = null;
                    }
                    // try to fetch the primary staff from the map or use an empty arraylist
                    ArrayList<StaffEntity> _tmpStaffEntitiesCollection = null;
                    // The primary staff list is looked up only when the row names a primary staff
                    // id. The fallback gives an empty list, so setStaffMembers never receives
                    // null. Options that share a staff id share the same list instance.
                    if(!_cursor.isNull(_cursorIndexOfPrimaryStaffId)) {
                        final long _tmpStaffId = _cursor.getLong(_cursorIndexOfPrimaryStaffId);
                        _tmpStaffEntitiesCollection = _collectionStaff.get(_tmpStaffId);
                    }
                    if (_tmpStaffEntitiesCollection == null) {
                        _tmpStaffEntitiesCollection = new ArrayList<StaffEntity>();
                    }
                    // try to fetch the secondary staff from the map or use an empty arraylist
                    ArrayList<StaffEntity> _tmpSubstituteCollection = null;
                    // Same lookup for the secondary staff id, against the separate substitutes
                    // map, with the same empty-list fallback for setSubstitutes.
                    if(!_cursor.isNull(_cursorIndexOfSecondaryStaffId)) {
                        final long _tmpSubstituteId = _cursor.getLong(_cursorIndexOfSecondaryStaffId);
                        _tmpSubstituteCollection = _collectionSubstitutes.get(_tmpSubstituteId);
                    }
                    if (_tmpSubstituteCollection == null) {
                        _tmpSubstituteCollection = new ArrayList<StaffEntity>();
                    }
                    final JoinAppointmentPricingOption _item_1 = new JoinAppointmentPricingOption();
                    _item_1.appointmentPricingOption = _tmpInnerAppointmentPricingOption;
                    _item_1.setStaffMembers(_tmpStaffEntitiesCollection);
                    _item_1.setSubstitutes(_tmpSubstituteCollection);
                    // Appending to _tmpRelation writes into the list that the calling reader
                    // placed in its map, and that is how pricing options reach each
                    // JoinAppointment.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }


}
