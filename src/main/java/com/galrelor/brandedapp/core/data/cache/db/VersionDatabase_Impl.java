/*
 * Implements a Room database with a single table, version_check, whose rows are keyed by the
 * version text. Callers get a lazily built DAO bound to this database, a routine that empties the
 * table and compacts the file, and an invalidation tracker that watches the table. The open
 * helper's delegate creates, drops and validates the schema at version 1 and forwards lifecycle
 * events to any registered callbacks. Each SQL statement is sent through SQLiteInstrumentation
 * when the connection is a framework SQLiteDatabase, and straight through the connection
 * otherwise.
 */
package com.galrelor.brandedapp.core.data.cache.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galrelor.brandedapp.feature.splash.db.VersionCheckDao;
import com.galrelor.brandedapp.feature.splash.db.VersionCheckDaoImpl;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@Instrumented
public final class VersionDatabase_Impl extends VersionDatabase {
  /**
   * Volatile so the double-checked locking in versionCheckDao publishes a fully built DAO; it is
   * only written while holding the lock on this.
   */
  private volatile VersionCheckDao _versionCheckDao;

  @Override
  public VersionCheckDao versionCheckDao() {
    // Once the DAO exists, callers return here without taking the lock.
    if (_versionCheckDao != null) {
      return _versionCheckDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO after the
        // unlocked check; without this, two DAO instances could be built.
        if(_versionCheckDao == null) {
          _versionCheckDao = new VersionCheckDaoImpl(this);
        }
        return _versionCheckDao;
      }
    }
  }

  /**
   * Empties every table in one transaction, then checkpoints the WAL and vacuums the file.
   */
  @Override
  public void clearAllTables() {
    // Deleting rows and vacuuming block on disk, so this must run off the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction means every table is emptied or none is.
      super.beginTransaction();
      for (String _table : new String[] {"version_check"}) {
        execSQL(_db, "DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction ends even if a DELETE throws; the
      // checkpoint and vacuum then run whether or not the deletes succeeded.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file before VACUUM; the
      // returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so when a caller's outer transaction is still
      // open the vacuum is skipped.
      if (!_db.inTransaction()) {
        execSQL(_db, "VACUUM");
      }
    }
  }

  /**
   * Runs a statement through the instrumented framework path when the connection is a framework
   * SQLiteDatabase, and through the plain SupportSQLiteDatabase path otherwise.
   */
  private static void execSQL(SupportSQLiteDatabase _db, String _sql) {
    // The Object cast lets the compiler accept an instanceof check between these otherwise
    // unrelated types.
    if (!((Object) _db instanceof SQLiteDatabase)) {
      _db.execSQL(_sql);
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, _sql);
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty and only version_check is
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "version_check");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version that Room compares for migrations.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase conn) {
        if (!((Object) conn instanceof SQLiteDatabase)) {
          // version is the primary key, so each version string holds at most one row, and every
          // column is NOT NULL.
          conn.execSQL("CREATE TABLE IF NOT EXISTS `version_check` (`version` TEXT NOT NULL, `allow_use` INTEGER NOT NULL, `update_available` INTEGER NOT NULL, `store_url` TEXT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`version`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) conn, "CREATE TABLE IF NOT EXISTS `version_check` (`version` TEXT NOT NULL, `allow_use` INTEGER NOT NULL, `update_available` INTEGER NOT NULL, `store_url` TEXT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`version`))");
        }
        if (!((Object) conn instanceof SQLiteDatabase)) {
          conn.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) conn, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!((Object) conn instanceof SQLiteDatabase)) {
          // INSERT OR REPLACE keeps a single row holding the identity hash, which RoomOpenHelper
          // later checks against the first hash passed to it.
          conn.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9759fe492014bf6ed1845eef38224013')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) conn, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9759fe492014bf6ed1845eef38224013')");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase conn) {
        if (!((Object) conn instanceof SQLiteDatabase)) {
          conn.execSQL("DROP TABLE IF EXISTS `version_check`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) conn, "DROP TABLE IF EXISTS `version_check`");
        }
        // mCallbacks is null when no callbacks were registered; otherwise each callback is told of
        // the destructive drop after the table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(conn);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase conn) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(conn);
          }
        }
      }

      // mDatabase is set before internalInitInvalidationTracker and user callbacks, so both already see the
      // open connection.
      @Override
      public void onOpen(SupportSQLiteDatabase conn) {
        mDatabase = conn;
        internalInitInvalidationTracker(conn);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(conn);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase conn) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase conn) {
        // FTS sync triggers are dropped before any migration runs.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(conn);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase conn) {
        final HashMap<String, TableInfo.Column> _columnsVersionCheck = new HashMap<String, TableInfo.Column>(7);
        // The primary-key position is 1 for version and 0 for every other column, meaning those
        // columns are not part of the key.
        _columnsVersionCheck.put("version", new TableInfo.Column("version", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersionCheck.put("allow_use", new TableInfo.Column("allow_use", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersionCheck.put("update_available", new TableInfo.Column("update_available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersionCheck.put("store_url", new TableInfo.Column("store_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersionCheck.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersionCheck.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersionCheck.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVersionCheck = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVersionCheck = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVersionCheck = new TableInfo("version_check", _columnsVersionCheck, _foreignKeysVersionCheck, _indicesVersionCheck);
        // Reads the schema actually on disk; if it differs in any column, foreign key or index
        // from the expected one, the failure result carries both descriptions so the open fails
        // with a readable mismatch.
        final TableInfo _existingVersionCheck = TableInfo.read(conn, "version_check");
        if (! _infoVersionCheck.equals(_existingVersionCheck)) {
          return new RoomOpenHelper.ValidationResult(false, "version_check(com.galrelor.brandedapp.feature.splash.data.cache.CachedVersionCheck).\n"
                  + " Expected:\n" + _infoVersionCheck + "\n"
                  + " Found:\n" + _existingVersionCheck);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9759fe492014bf6ed1845eef38224013", "363da3d60c14be9e59b139b05ac0d902");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfig.name(configuration.name);
    _sqliteConfig.callback(_openCallback);
    // The configured factory builds the helper around Room's callback, so create, open and migrate
    // events all reach the delegate above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig.build());
    return _helper;
  }
}
