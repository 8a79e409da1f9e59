/*
 * Stores and reads CachedLocation rows in the location table, mapping nineteen columns between
 * entity fields and SQLite. Writes go through statements prepared in the constructor and run
 * inside transactions; reads take a caller-built RawQuery and turn each cursor row into a
 * CachedLocation with locationFromCursor, either all at once through an RxJava Single or page by
 * page through a paging DataSource that is invalidated when location or location_access changes.
 * upsertAll wraps the superclass upsert logic in one transaction, and purgeLocations empties the
 * table with a shared, reusable statement.
 */
package com.galrelor.brandedapp.feature.location.cache.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.brandedapp.core.data.cache.RawQuery;
import com.galrelor.brandedapp.feature.location.data.cache.CachedLocation;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class LocationDaoImpl extends LocationDao {
  private final RoomDatabase database;
  private final EntityInsertionAdapter<CachedLocation> insertionAdapter;
  private final EntityDeletionOrUpdateAdapter<CachedLocation> updateAdapter;
  /**
   * Prepared once and reused through acquire and release, so repeated purges do not recompile the
   * DELETE.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public LocationDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<CachedLocation>(database) {
      @Override
      public String createQuery() {
        // The placeholder order fixes the bind indexes below: 1 is location_id, 2 to 18 follow the
        // listed columns, 19 is timestamp. OR IGNORE turns a constraint conflict into a skipped
        // row, for which insert returns -1.
        return "INSERT OR IGNORE INTO `location` (`location_id`,`account_name`,`street_1`,`street_2`,`state`,`state_code`,`city`,`country_code`,`country_name`,`postal_code`,`latitude`,`longitude`,`business_name`,`locale`,`description`,`email`,`phone`,`website`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedLocation value) {
        // location_id and timestamp are bound as primitives with no null check; every other column
        // binds SQL NULL when its getter returns null, since the string and double bind calls take
        // no null value.
        stmt.bindLong(1, value.getLocationId());
        if (value.getAccountName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountName());
        }
        if (value.getStreet1() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStreet1());
        }
        if (value.getStreet2() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStreet2());
        }
        if (value.getState() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getState());
        }
        if (value.getStateCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStateCode());
        }
        if (value.getCity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCity());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCountryCode());
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountryName());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPostalCode());
        }
        // Latitude and longitude are boxed Doubles, so a missing coordinate is stored as NULL
        // rather than 0.0.
        if (value.getLatitude() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getLongitude());
        }
        if (value.getBusinessName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBusinessName());
        }
        if (value.getLocale() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLocale());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDescription());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEmail());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPhone());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getWebsite());
        }
        // timestamp is bound as a plain long, so it is always written and has no NULL case.
        stmt.bindLong(19, value.getTimestamp());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedLocation>(database) {
      @Override
      public String createQuery() {
        // Index 20 binds the WHERE key and index 1 writes the same location_id back, so an update
        // never changes a row's key.
        return "UPDATE OR IGNORE `location` SET `location_id` = ?,`account_name` = ?,`street_1` = ?,`street_2` = ?,`state` = ?,`state_code` = ?,`city` = ?,`country_code` = ?,`country_name` = ?,`postal_code` = ?,`latitude` = ?,`longitude` = ?,`business_name` = ?,`locale` = ?,`description` = ?,`email` = ?,`phone` = ?,`website` = ?,`timestamp` = ? WHERE `location_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedLocation value) {
        stmt.bindLong(1, value.getLocationId());
        if (value.getAccountName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountName());
        }
        if (value.getStreet1() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStreet1());
        }
        if (value.getStreet2() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStreet2());
        }
        if (value.getState() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getState());
        }
        if (value.getStateCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStateCode());
        }
        if (value.getCity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCity());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCountryCode());
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountryName());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPostalCode());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getLongitude());
        }
        if (value.getBusinessName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBusinessName());
        }
        if (value.getLocale() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLocale());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDescription());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEmail());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPhone());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getWebsite());
        }
        stmt.bindLong(19, value.getTimestamp());
        // Same value as index 1; a CachedLocation whose id matches no row updates nothing and
        // update returns 0.
        stmt.bindLong(20, value.getLocationId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every row of location with no WHERE clause; location_access is left as it is.
        final String _query = "DELETE FROM location";
        return _query;
      }
    };
  }

  @Override
  protected Single<List<CachedLocation>> getAllLocations(
      RawQuery query) {
    final RawQuery _internalQuery = query;
    // RxRoom.createSingle runs the callable when the Single is subscribed, so the query executes
    // on the subscriber's thread once per subscription, not when this method is called.
    return RxRoom.createSingle(new Callable<List<CachedLocation>>() {
      @Override
      public List<CachedLocation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _internalQuery, false, null);
        try {
          // The whole result is read into memory; an empty cursor yields an empty list, not an
          // error.
          final List<CachedLocation> _result = new ArrayList<CachedLocation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CachedLocation _item;
            _item = locationFromCursor(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws.
          _cursor.close();
        }
      }
    });
  }

  @Override
  protected DataSource.Factory<Integer, CachedLocation> getAllLocationsAsDataSource(RawQuery query) {
    final RawQuery _internalQuery = query;
    return new DataSource.Factory<Integer, CachedLocation>() {
      @Override
      public LimitOffsetDataSource<CachedLocation> create() {
          // The cast requires the RawQuery passed in to also be a SupportSQLiteQuery, otherwise
          // create throws ClassCastException. The two table names make the data source invalidate
          // itself when either location or location_access is written, so writes to access records
          // also make the pager reload.
          return new LimitOffsetDataSource<CachedLocation>(database, (SupportSQLiteQuery) _internalQuery, false, "location","location_access") {
          @Override
          protected List<CachedLocation> convertRows(Cursor cursor) {
            // convertRows receives one page already cut by LIMIT and OFFSET, and maps it with the
            // same helper as getAllLocations, so both readers build identical entities.
            final List<CachedLocation> _result = new ArrayList<CachedLocation>(cursor.getCount());
            while(cursor.moveToNext()) {
              final CachedLocation _item;
              _item = locationFromCursor(cursor);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public int update(CachedLocation location) {
    // Returns the number of rows the update changed; the transaction rolls back if handle throws.
    int _total = 0;
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      _total += updateAdapter.handle(location);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insert(CachedLocation location) {
    // The main-thread check runs before any transaction starts, so no transaction is left open
    // when it throws.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row because of a conflict.
      long _result = insertionAdapter.insertAndReturnId(location);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Single<Integer> countVisitedLocations(RawQuery query) {
    final RawQuery _internalQuery = query;
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _internalQuery, false, null);
        try {
          final Integer _result;
          // Only column 0 of the first row is read, so the query must put its count in the first
          // column.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // A NULL count is treated the same as no row at all: the result stays null and the
            // check below raises.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // Both an empty cursor and a NULL first value end here, so the Single fails with
          // EmptyResultSetException instead of emitting null; the message carries the query's SQL
          // text.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _internalQuery.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public void upsertAll(List<? extends CachedLocation> locations) {
    database.beginTransaction();
    try {
      // Whatever super.upsertAll writes runs inside this one transaction, so if it throws partway
      // through the list, none of its changes are kept.
      super.upsertAll(locations);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void purgeLocations() {
    database.assertNotMainThread();
    // The statement is acquired before the transaction begins and released in the finally block
    // after it ends, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      // executeUpdateDelete returns the deleted-row count, which is discarded here.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  // Columns missing from the cursor fall back to 0 / null; timestamp is left untouched.
  private CachedLocation locationFromCursor(
      Cursor cursor) {
    // Column indexes are looked up by name on every call, so the mapper works for any projection
    // of the location table, whatever column order the RawQuery produces.
    final CachedLocation _entity;
    final int _cursorIndexOfLocationId = cursor.getColumnIndex("location_id");
    final int _cursorIndexOfAccountName = cursor.getColumnIndex("account_name");
    final int _cursorIndexOfStreet1 = cursor.getColumnIndex("street_1");
    final int _cursorIndexOfStreet2 = cursor.getColumnIndex("street_2");
    final int _cursorIndexOfState = cursor.getColumnIndex("state");
    final int _cursorIndexOfStateCode = cursor.getColumnIndex("state_code");
    final int _cursorIndexOfCity = cursor.getColumnIndex("city");
    final int _cursorIndexOfCountryCode = cursor.getColumnIndex("country_code");
    final int _cursorIndexOfCountryName = cursor.getColumnIndex("country_name");
    final int _cursorIndexOfPostalCode = cursor.getColumnIndex("postal_code");
    final int _cursorIndexOfLatitude = cursor.getColumnIndex("latitude");
    final int _cursorIndexOfLongitude = cursor.getColumnIndex("longitude");
    final int _cursorIndexOfBusinessName = cursor.getColumnIndex("business_name");
    final int _cursorIndexOfLocale = cursor.getColumnIndex("locale");
    final int _cursorIndexOfDescription = cursor.getColumnIndex("description");
    final int _cursorIndexOfEmail = cursor.getColumnIndex("email");
    final int _cursorIndexOfPhone = cursor.getColumnIndex("phone");
    final int _cursorIndexOfWebsite = cursor.getColumnIndex("website");
    final int _cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
    final long _tmpLocationId;
    if (_cursorIndexOfLocationId == -1) {
      _tmpLocationId = 0;
    } else {
      _tmpLocationId = cursor.getLong(_cursorIndexOfLocationId);
    }
    final String _tmpAccountName;
    if (_cursorIndexOfAccountName == -1) {
      _tmpAccountName = null;
    } else {
      // getString returns null for a NULL column, so the string fields need no separate isNull
      // check.
      _tmpAccountName = cursor.getString(_cursorIndexOfAccountName);
    }
    final String _tmpStreet1;
    if (_cursorIndexOfStreet1 == -1) {
      _tmpStreet1 = null;
    } else {
      _tmpStreet1 = cursor.getString(_cursorIndexOfStreet1);
    }
    final String _tmpStreet2;
    if (_cursorIndexOfStreet2 == -1) {
      _tmpStreet2 = null;
    } else {
      _tmpStreet2 = cursor.getString(_cursorIndexOfStreet2);
    }
    final String _tmpState;
    if (_cursorIndexOfState == -1) {
      _tmpState = null;
    } else {
      _tmpState = cursor.getString(_cursorIndexOfState);
    }
    final String _tmpStateCode;
    if (_cursorIndexOfStateCode == -1) {
      _tmpStateCode = null;
    } else {
      _tmpStateCode = cursor.getString(_cursorIndexOfStateCode);
    }
    final String _tmpCity;
    if (_cursorIndexOfCity == -1) {
      _tmpCity = null;
    } else {
      _tmpCity = cursor.getString(_cursorIndexOfCity);
    }
    final String _tmpCountryCode;
    if (_cursorIndexOfCountryCode == -1) {
      _tmpCountryCode = null;
    } else {
      _tmpCountryCode = cursor.getString(_cursorIndexOfCountryCode);
    }
    final String _tmpCountryName;
    if (_cursorIndexOfCountryName == -1) {
      _tmpCountryName = null;
    } else {
      _tmpCountryName = cursor.getString(_cursorIndexOfCountryName);
    }
    final String _tmpPostalCode;
    if (_cursorIndexOfPostalCode == -1) {
      _tmpPostalCode = null;
    } else {
      _tmpPostalCode = cursor.getString(_cursorIndexOfPostalCode);
    }
    final Double _tmpLatitude;
    if (_cursorIndexOfLatitude == -1) {
      _tmpLatitude = null;
    } else {
      // getDouble returns a primitive and cannot report NULL, so isNull is checked first to keep a
      // stored NULL as null instead of turning it into a number.
      if (cursor.isNull(_cursorIndexOfLatitude)) {
        _tmpLatitude = null;
      } else {
        _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
      }
    }
    final Double _tmpLongitude;
    if (_cursorIndexOfLongitude == -1) {
      _tmpLongitude = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLongitude)) {
        _tmpLongitude = null;
      } else {
        _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
      }
    }
    final String _tmpBusinessName;
    if (_cursorIndexOfBusinessName == -1) {
      _tmpBusinessName = null;
    } else {
      _tmpBusinessName = cursor.getString(_cursorIndexOfBusinessName);
    }
    final String _tmpLocale;
    if (_cursorIndexOfLocale == -1) {
      _tmpLocale = null;
    } else {
      _tmpLocale = cursor.getString(_cursorIndexOfLocale);
    }
    final String _tmpDescription;
    if (_cursorIndexOfDescription == -1) {
      _tmpDescription = null;
    } else {
      _tmpDescription = cursor.getString(_cursorIndexOfDescription);
    }
    final String _tmpEmail;
    if (_cursorIndexOfEmail == -1) {
      _tmpEmail = null;
    } else {
      _tmpEmail = cursor.getString(_cursorIndexOfEmail);
    }
    final String _tmpPhone;
    if (_cursorIndexOfPhone == -1) {
      _tmpPhone = null;
    } else {
      _tmpPhone = cursor.getString(_cursorIndexOfPhone);
    }
    final String _tmpWebsite;
    if (_cursorIndexOfWebsite == -1) {
      _tmpWebsite = null;
    } else {
      _tmpWebsite = cursor.getString(_cursorIndexOfWebsite);
    }
    // The constructor takes eighteen values, everything except timestamp, which is applied
    // afterwards through its setter.
    _entity = new CachedLocation(_tmpLocationId,_tmpAccountName,_tmpStreet1,_tmpStreet2,_tmpState,_tmpStateCode,_tmpCity,_tmpCountryCode,_tmpCountryName,_tmpPostalCode,_tmpLatitude,_tmpLongitude,_tmpBusinessName,_tmpLocale,_tmpDescription,_tmpEmail,_tmpPhone,_tmpWebsite);
    if (_cursorIndexOfTimestamp != -1) {
      final long _tmpTimestamp;
      // Timestamp is a primitive long, so it is read with getLong and no isNull check.
      _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
      _entity.setTimestamp(_tmpTimestamp);
    }
    return _entity;
  }
}
