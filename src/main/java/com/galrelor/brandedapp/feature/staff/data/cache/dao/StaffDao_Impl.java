/*
 * Room implementation of StaffDao over the staff table. Callers pass RawQuery objects to
 * findStaff, countFindStaff and findStaffDataSource, and their rows go through mapRow so that
 * queries selecting only some columns still load. getStaff uses a fixed query with strict column
 * lookups. Writes reuse three statements built once in the constructor: an insert-or-ignore, an
 * update-or-ignore matched on both key columns, and a full delete. Every write runs in its own
 * transaction, and the observable reads run again whenever the staff table changes.
 */
package com.galrelor.brandedapp.feature.staff.data.cache.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.galrelor.brandedapp.core.data.cache.RawQuery;
import com.galrelor.brandedapp.feature.staff.cache.service.StaffDao;
import com.galrelor.brandedapp.feature.staff.data.cache.StaffEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the staff table, keyed by the pair employee_id and location_id; observable queries
 * re-run when the staff table changes.
 */
public final class StaffDao_Impl extends StaffDao {
  /**
   * Every adapter, statement and query in this class runs against this one database.
   */
  private final RoomDatabase database;

  /**
   * Built once in the constructor and reused for every insert.
   */
  private final EntityInsertionAdapter<StaffEntity> insertAdapter;

  /**
   * Room's adapter type serves both deletes and updates; here it only ever runs the UPDATE below.
   */
  private final EntityDeletionOrUpdateAdapter<StaffEntity> updateAdapter;

  /**
   * A single compiled DELETE that is reused, so each acquire must be paired with a release, as
   * purgeStaff does.
   */
  private final SharedSQLiteStatement clearStatement;

  public StaffDao_Impl(RoomDatabase database) {
    this.database = database;
    // Besides a key clash, OR IGNORE also drops a row that breaks a NOT NULL or other column
    // constraint, instead of throwing.
    this.insertAdapter = new EntityInsertionAdapter<StaffEntity>(database) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE leaves an existing row with the same employee and location untouched
        // and returns -1 for it.
        return "INSERT OR IGNORE INTO `staff` (`employee_id`,`location_id`,`first_name`,`last_name`,`type_id`,`photo_url`,`profile_description`,`rank`,`gender_id`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, StaffEntity value) {
        // Placeholder indexes follow the column list above; ids, type, rank, gender and timestamp
        // are primitives so they are never bound as NULL.
        stmt.bindLong(1, value.getEmployeeId());
        stmt.bindLong(2, value.getLocationId());
        // Each string binds as NULL when null and as text otherwise; slots 3 and 4 are the first
        // and last name.
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        // Slot 5 is type_id, after the names and before photo_url, as in the column list.
        stmt.bindLong(5, value.getTypeId());
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhotoUrl());
        }
        if (value.getProfileDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProfileDescription());
        }
        // rank is an Int and is widened to long for binding.
        stmt.bindLong(8, value.getRank());
        stmt.bindLong(9, value.getGenderId());
        stmt.bindLong(10, value.getTimestamp());
      }
    };
    // UPDATE OR IGNORE skips a change that would break a constraint, and the entity then counts as
    // zero rows changed.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<StaffEntity>(database) {
      @Override
      public String createQuery() {
        // Both key columns are needed in the WHERE clause; matching on employee_id alone would
        // overwrite that employee's rows at every location.
        return "UPDATE OR IGNORE `staff` SET `employee_id` = ?,`location_id` = ?,`first_name` = ?,`last_name` = ?,`type_id` = ?,`photo_url` = ?,`profile_description` = ?,`rank` = ?,`gender_id` = ?,`timestamp` = ? WHERE `employee_id` = ? AND `location_id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, StaffEntity value) {
        // The SET part binds all ten columns, the key columns included, in the same order as the
        // insert.
        stmt.bindLong(1, value.getEmployeeId());
        stmt.bindLong(2, value.getLocationId());
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        stmt.bindLong(5, value.getTypeId());
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhotoUrl());
        }
        if (value.getProfileDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProfileDescription());
        }
        stmt.bindLong(8, value.getRank());
        stmt.bindLong(9, value.getGenderId());
        stmt.bindLong(10, value.getTimestamp());
        // WHERE clause: the composite primary key of the row to update
        stmt.bindLong(11, value.getEmployeeId());
        stmt.bindLong(12, value.getLocationId());
      }
    };
    // A single instance is reused across calls, which is why purgeStaff acquires and releases it.
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every staff row; there is no filter.
        final String _query = "DELETE FROM staff";
        return _query;
      }
    };
  }

  @Override
  protected io.reactivex.Flowable<List<StaffEntity>> findStaff(RawQuery query) {
    // Kept in a final local so the anonymous Callable below can capture it.
    final RawQuery _internalQuery = query;
    // The table name list tells Room which table invalidations should make this query emit again.
    return RxRoom.createFlowable(database, false, new String[]{
        "staff"}, new Callable<List<StaffEntity>>() {
      @Override
      public List<StaffEntity> call() throws Exception {
        // false asks for no copy of the cursor and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _internalQuery, false, null);
        try {
          // Sizing the list to the cursor count avoids regrowth; an empty result yields an empty
          // list, not null.
          final List<StaffEntity> _result = new ArrayList<StaffEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // mapRow is used instead of fixed column lookups because a raw query may select only
            // some columns.
            final StaffEntity _item = mapRow(_cursor);;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if mapping a row throws.
          _cursor.close();
        }
      }
    });
  }

  @Override
  protected androidx.paging.DataSource.Factory<Integer, StaffEntity> findStaffDataSource(RawQuery query) {
    final RawQuery _internalQuery = query;
    // Paging asks the factory for a new data source after every invalidation, so create() has to
    // build a new one each time.
    return new androidx.paging.DataSource.Factory<Integer, StaffEntity>() {
      @Override
      public LimitOffsetDataSource<StaffEntity> create() {
        // The data source reloads pages through the same raw query and invalidates on changes to
        // staff.
        return new LimitOffsetDataSource<StaffEntity>(database, _internalQuery, false, "staff") {
          @Override
          protected List<StaffEntity> convertRows(Cursor cursor) {
            final List<StaffEntity> _result = new ArrayList<StaffEntity>(cursor.getCount());
              while(cursor.moveToNext()) {
            final StaffEntity _item = mapRow(cursor);;
            _result.add(_item);
          }
          return _result;
        }
      };
      }
    };
  }

  @Override
  public int update(StaffEntity staff) {
    // The total is 1 when a row with this employee and location was updated, and 0 when none
    // matched or the change was ignored.
    int _total = 0;
    // Room's check that this blocking call is not made inside a suspending transaction.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle returns how many rows the statement changed.
      final int _result = this.updateAdapter.handle(staff);
      _total +=_result;
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
    return _total;
  }

  @Override
  public long insert(StaffEntity staff) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // A return inside try still runs finally, so the transaction ends before the id reaches the
      // caller.
      final long _result = this.insertAdapter.insertAndReturnId(staff);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  protected io.reactivex.Flowable<Integer> countFindStaff(RawQuery query) {
    final RawQuery _internalQuery = query;
    // Like findStaff, this runs again and emits a new count whenever the staff table changes.
    return RxRoom.createFlowable(database, false, new String[]{
        "staff"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _internalQuery, false, null);
        try {
          final Integer _result;
          // Reads the first column of the first row; an empty result or a NULL value yields null,
          // not 0.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            // For a query such as SELECT COUNT(*) the first column of the single row is the count,
            // for example 7.
            _result = _cursor.getInt(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Wraps the inherited upsert in one transaction so a failure partway through rolls back the
   * whole list.
   */
  @Override
  public void upsertAll(List<? extends StaffEntity> entityList) {
    // If the inherited upsert calls insert or update, their transactions nest inside this one, so
    // only this outer endTransaction decides commit or rollback.
    this.database.beginTransaction();
    try {
      super.upsertAll(entityList);
      // Reached only if every item succeeded; otherwise finally ends the transaction without
      // committing.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void purgeStaff() {
    this.database.assertNotSuspendingTransaction();
    // The shared statement is taken from a pool and must be released in finally even if the delete
    // throws.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = clearStatement.acquire();
    // Ending the transaction is what lets Room tell the observable queries above that the staff
    // table changed.
    this.database.beginTransaction();
    try {
      // The number of deleted rows is returned but not used.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Released only after the transaction has ended, so the statement goes back to the pool on
      // every path.
      clearStatement.release(_stmt);
    }
  }

  @Override
  public io.reactivex.Flowable<StaffEntity> getStaff(long employeeId) {
    final String _sql = "SELECT * FROM staff WHERE employee_id = ?";
    // Takes a pooled query with a single argument slot, filled by the employee id next.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // employee_id alone is not the full key, so several locations may match; only the first row is
    // returned.
    _statement.bindLong(1, employeeId);
    // Runs again whenever the staff table changes, reusing the same bound statement each time.
    return RxRoom.createFlowable(database, false, new String[]{
        "staff"}, new Callable<StaffEntity>() {
      @Override
      public StaffEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Unlike mapRow, a missing column here throws IllegalArgumentException; the fixed SELECT
          // * always returns every column.
          final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_url");
          final int _cursorIndexOfProfileDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_description");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfGenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "gender_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final StaffEntity _result;
          // No match gives null rather than an empty entity.
          if(_cursor.moveToFirst()) {
            final long _tmpEmployeeId;
            _tmpEmployeeId = _cursor.getLong(_cursorIndexOfEmployeeId);
            final long _tmpLocationId;
            _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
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
            // The constructor takes no timestamp, so the stored one is applied on the next line;
            // without that step the entity would keep the value it was constructed with.
            _result = new StaffEntity(_tmpEmployeeId,_tmpLocationId,_tmpFirstName,_tmpLastName,_tmpTypeId,_tmpPhotoUrl,_tmpProfileDescription,_tmpRank,_tmpGenderId);
            _result.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is no longer referenced
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Maps the current row; columns missing from a raw query fall back to defaults
  private StaffEntity mapRow(Cursor _cursor) {
    final StaffEntity _item;
    // getColumnIndex gives -1 for an absent column instead of throwing. For a query that selects
    // only employee_id and first_name, every other index is -1, so the numeric fields become 0 and
    // the remaining strings null.
    final int _cursorIndexOfEmployeeId = _cursor.getColumnIndex("employee_id");
    final int _cursorIndexOfLocationId = _cursor.getColumnIndex("location_id");
    final int _cursorIndexOfFirstName = _cursor.getColumnIndex("first_name");
    final int _cursorIndexOfLastName = _cursor.getColumnIndex("last_name");
    final int _cursorIndexOfTypeId = _cursor.getColumnIndex("type_id");
    final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndex("photo_url");
    final int _cursorIndexOfProfileDescription = _cursor.getColumnIndex("profile_description");
    final int _cursorIndexOfRank = _cursor.getColumnIndex("rank");
    final int _cursorIndexOfGenderId = _cursor.getColumnIndex("gender_id");
    final int _cursorIndexOfTimestamp = _cursor.getColumnIndex("timestamp");
    final long _tmpEmployeeId;
    // Same pattern for each field: -1 picks the default, and any other index reads the column.
    if (_cursorIndexOfEmployeeId == -1) {
      _tmpEmployeeId = 0L;
    } else {
      _tmpEmployeeId = _cursor.getLong(_cursorIndexOfEmployeeId);
    }
    final long _tmpLocationId;
    if (_cursorIndexOfLocationId == -1) {
      _tmpLocationId = 0L;
    } else {
      _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
    }
    final String _tmpFirstName;
    if (_cursorIndexOfFirstName == -1) {
      _tmpFirstName = null;
    } else {
      _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
    }
    final String _tmpLastName;
    if (_cursorIndexOfLastName == -1) {
      _tmpLastName = null;
    } else {
      _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
    }
    final long _tmpTypeId;
    if (_cursorIndexOfTypeId == -1) {
      _tmpTypeId = 0L;
    } else {
      _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
    }
    final String _tmpPhotoUrl;
    if (_cursorIndexOfPhotoUrl == -1) {
      _tmpPhotoUrl = null;
    } else {
      _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
    }
    final String _tmpProfileDescription;
    if (_cursorIndexOfProfileDescription == -1) {
      _tmpProfileDescription = null;
    } else {
      _tmpProfileDescription = _cursor.getString(_cursorIndexOfProfileDescription);
    }
    final int _tmpRank;
    if (_cursorIndexOfRank == -1) {
      _tmpRank = 0;
    } else {
      _tmpRank = _cursor.getInt(_cursorIndexOfRank);
    }
    final long _tmpGenderId;
    if (_cursorIndexOfGenderId == -1) {
      _tmpGenderId = 0L;
    } else {
      _tmpGenderId = _cursor.getLong(_cursorIndexOfGenderId);
    }
    // Built with the nine constructor fields; the timestamp is handled separately below because
    // the constructor does not take it.
    _item = new StaffEntity(_tmpEmployeeId,_tmpLocationId,_tmpFirstName,_tmpLastName,_tmpTypeId,_tmpPhotoUrl,_tmpProfileDescription,_tmpRank,_tmpGenderId);
    // A missing timestamp column leaves whatever timestamp the constructor set.
    if (_cursorIndexOfTimestamp != -1) {
      final long _tmpTimestamp;
      _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
      _item.setTimestamp(_tmpTimestamp);
    }
    return _item;
  }
}
