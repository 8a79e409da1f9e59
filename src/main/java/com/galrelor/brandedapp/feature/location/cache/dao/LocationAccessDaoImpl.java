/*
 * Writes LocationAccess records to the location_access table through three prepared statement
 * adapters built once in the constructor, one each for insert, delete and update, all matched on
 * location_id. Each write method rejects calls on the main thread, opens a transaction, runs its
 * adapter, marks the transaction successful and ends it in a finally block, so an exception rolls
 * the change back.
 */
package com.galrelor.brandedapp.feature.location.cache.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.brandedapp.feature.location.data.cache.LocationAccess;

@SuppressWarnings("unchecked")
public final class LocationAccessDaoImpl extends LocationAccessDao {
  private final RoomDatabase database;
  private final EntityInsertionAdapter<LocationAccess> insertionAdapter;
  private final EntityDeletionOrUpdateAdapter<LocationAccess> deletionAdapter;
  private final EntityDeletionOrUpdateAdapter<LocationAccess> updateAdapter;
  public LocationAccessDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<LocationAccess>(database) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that breaks a table constraint instead of failing, and in that
        // case insertAndReturnId yields -1 rather than a row id.
        return "INSERT OR IGNORE INTO `location_access` (`location_id`,`last_accessed`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationAccess value) {
        stmt.bindLong(1, value.getLocationId());
        stmt.bindLong(2, value.getLastAccessed());
        stmt.bindLong(3, value.getTimestamp());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<LocationAccess>(database) {
      @Override
      public String createQuery() {
        // Only location_id is bound, so the other fields of the argument do not affect which row
        // is removed.
        return "DELETE FROM `location_access` WHERE `location_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationAccess value) {
        stmt.bindLong(1, value.getLocationId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<LocationAccess>(database) {
      @Override
      public String createQuery() {
        // The key column is set to the same value it is matched on, so an update never moves a row
        // to another location_id; a conflicting update is skipped, not raised.
        return "UPDATE OR IGNORE `location_access` SET `location_id` = ?,`last_accessed` = ?,`timestamp` = ? WHERE `location_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationAccess value) {
        stmt.bindLong(1, value.getLocationId());
        stmt.bindLong(2, value.getLastAccessed());
        stmt.bindLong(3, value.getTimestamp());
        stmt.bindLong(4, value.getLocationId());
      }
    };
  }

  // Generic insert entry point; delegates to the typed insert.
  @Override
  public long insert(LocationAccess locationAccess) {
    return insertAndReturnId(locationAccess);
  }

  @Override
  public int update(LocationAccess locationAccess) {
    int _total = 0;
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // handle returns the number of rows changed, which is 0 when no row has this location_id.
      _total += updateAdapter.handle(locationAccess);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(LocationAccess locationAccess) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      deletionAdapter.handle(locationAccess);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public long insertAndReturnId(LocationAccess locationAccess) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The success mark is set only after the insert returns; endTransaction in the finally block
      // then commits, and rolls back if the insert threw.
      long _result = insertionAdapter.insertAndReturnId(locationAccess);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }
}
