package com.galrelor.brandedapp.feature.staff.cache.service;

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
import com.galrelor.brandedapp.feature.staff.data.cache.StaffEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the staff table, keyed by the pair employee_id and location_id; observable queries
 * re-run when the staff table changes.
 */
public final class StaffDaoImpl extends StaffDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<StaffEntity> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<StaffEntity> updateAdapter;

  private final SharedSQLiteStatement clearStatement;

  public StaffDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<StaffEntity>(database) {
      @Override
      public String c() {
        // INSERT OR IGNORE leaves an existing row with the same employee and location untouched
        // and returns -1 for it.
        return "INSERT OR IGNORE INTO `staff` (`employee_id`,`location_id`,`first_name`,`last_name`,`type_id`,`photo_url`,`profile_description`,`rank`,`gender_id`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f.p.a.f_2 stmt, StaffEntity value) {
        // Placeholder indexes follow the column list above; ids, type, rank, gender and timestamp
        // are primitives so they are never bound as NULL.
        stmt.a(1, value.getEmployeeId());
        stmt.a(2, value.getLocationId());
        if (value.getFirstName() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getLastName());
        }
        stmt.a(5, value.getTypeId());
        if (value.getPhotoUrl() == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.getPhotoUrl());
        }
        if (value.getProfileDescription() == null) {
          stmt.a(7);
        } else {
          stmt.a(7, value.getProfileDescription());
        }
        stmt.a(8, value.getRank());
        stmt.a(9, value.getGenderId());
        stmt.a(10, value.getTimestamp());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<StaffEntity>(database) {
      @Override
      public String c() {
        // Both key columns are needed in the WHERE clause; matching on employee_id alone would
        // overwrite that employee's rows at every location.
        return "UPDATE OR IGNORE `staff` SET `employee_id` = ?,`location_id` = ?,`first_name` = ?,`last_name` = ?,`type_id` = ?,`photo_url` = ?,`profile_description` = ?,`rank` = ?,`gender_id` = ?,`timestamp` = ? WHERE `employee_id` = ? AND `location_id` = ?";
      }

      @Override
      public void bind(f.p.a.f_2 stmt, StaffEntity value) {
        stmt.a(1, value.getEmployeeId());
        stmt.a(2, value.getLocationId());
        if (value.getFirstName() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getLastName());
        }
        stmt.a(5, value.getTypeId());
        if (value.getPhotoUrl() == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.getPhotoUrl());
        }
        if (value.getProfileDescription() == null) {
          stmt.a(7);
        } else {
          stmt.a(7, value.getProfileDescription());
        }
        stmt.a(8, value.getRank());
        stmt.a(9, value.getGenderId());
        stmt.a(10, value.getTimestamp());
        // WHERE clause: the composite primary key of the row to update
        stmt.a(11, value.getEmployeeId());
        stmt.a(12, value.getLocationId());
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String c() {
        // Removes every staff row; there is no filter.
        final String _query = "DELETE FROM staff";
        return _query;
      }
    };
  }

  @Override
  protected h.a.f_2<List<StaffEntity>> runFindQuery(RawQuery query) {
    final RawQuery _internalQuery = query;
    // The table name list tells Room which table invalidations should make this query emit again.
    return RxRoom.a(database, false, new String[]{
        "staff"}, new Callable<List<StaffEntity>>() {
      @Override
      public List<StaffEntity> call() throws Exception {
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
          _cursor.close();
        }
      }
    });
  }

  @Override
  protected f.n.d.b<Integer, StaffEntity> runDataSourceQuery(RawQuery query) {
    final RawQuery _internalQuery = query;
    return new f.n.d.b<Integer, StaffEntity>() {
      @Override
      public LimitOffsetDataSource<StaffEntity> a() {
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
    int _total = 0;
    this.database.b();
    this.database.c();
    try {
      final int _result = this.updateAdapter.handle(staff);
      _total +=_result;
      this.database.m();
    } finally {
      this.database.e();
    }
    return _total;
  }

  @Override
  public long insert(StaffEntity staff) {
    this.database.b();
    this.database.c();
    try {
      final long _result = this.insertAdapter.a(staff);
      this.database.m();
      return _result;
    } finally {
      this.database.e();
    }
  }

  @Override
  protected h.a.f_2<Integer> runCountQuery(RawQuery query) {
    final RawQuery _internalQuery = query;
    return RxRoom.a(database, false, new String[]{
        "staff"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _internalQuery, false, null);
        try {
          final Integer _result;
          // Reads the first column of the first row; an empty result or a NULL value yields null,
          // not 0.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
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
    this.database.c();
    try {
      super.upsertAll(entityList);
      // Reached only if every item succeeded; otherwise finally ends the transaction without
      // committing.
      this.database.m();
    } finally {
      this.database.e();
    }
  }

  @Override
  public void purgeStaff() {
    this.database.b();
    // The shared statement is taken from a pool and must be released in finally even if the delete
    // throws.
    final f.p.a.f_2 _stmt = clearStatement.a();
    this.database.c();
    try {
      _stmt.i();
      this.database.m();
    } finally {
      this.database.e();
      clearStatement.release(_stmt);
    }
  }

  @Override
  public h.a.f_2<StaffEntity> getStaff(long employeeId) {
    final String _sql = "SELECT * FROM staff WHERE employee_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // employee_id alone is not the full key, so several locations may match; only the first row is
    // returned.
    _statement.bindLong(1, employeeId);
    return RxRoom.a(database, false, new String[]{
        "staff"}, new Callable<StaffEntity>() {
      @Override
      public StaffEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfEmployeeId = CursorUtil.b(_cursor, "employee_id");
          final int _cursorIndexOfLocationId = CursorUtil.b(_cursor, "location_id");
          final int _cursorIndexOfFirstName = CursorUtil.b(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.b(_cursor, "last_name");
          final int _cursorIndexOfTypeId = CursorUtil.b(_cursor, "type_id");
          final int _cursorIndexOfPhotoUrl = CursorUtil.b(_cursor, "photo_url");
          final int _cursorIndexOfProfileDescription = CursorUtil.b(_cursor, "profile_description");
          final int _cursorIndexOfRank = CursorUtil.b(_cursor, "rank");
          final int _cursorIndexOfGenderId = CursorUtil.b(_cursor, "gender_id");
          final int _cursorIndexOfTimestamp = CursorUtil.b(_cursor, "timestamp");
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
        _statement.c();
      }
    });
  }

  // Maps the current row; columns missing from a raw query fall back to defaults
  private StaffEntity mapRow(Cursor _cursor) {
    final StaffEntity _item;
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
