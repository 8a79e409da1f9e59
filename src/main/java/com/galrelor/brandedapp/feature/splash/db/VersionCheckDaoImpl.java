/*
 * Stores and loads cached version-check results in the `version_check` table through a Room
 * database. Two adapters made once in the constructor hold the SQL and map each field of a
 * `CachedVersionCheck` onto statement parameters, booleans as 1 or 0. `insert` and `update` each
 * run their adapter inside a transaction of their own on the shared database. `findByVersion`
 * binds its query straight away but reads the table only when the returned `Maybe` is subscribed,
 * and builds an entity from the first matching row.
 */
package com.galrelor.brandedapp.feature.splash.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.galrelor.brandedapp.feature.splash.data.cache.CachedVersionCheck;

import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Maybe;

import java.util.concurrent.Callable;

public final class VersionCheckDaoImpl extends VersionCheckDao {
  /**
   * Shared by both adapters and by every query, so all reads and writes go through one database
   * and its transactions.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<CachedVersionCheck> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<CachedVersionCheck> updateAdapter;

  public VersionCheckDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<CachedVersionCheck>(database) {
      @Override
      public String createQuery() {
        // OR IGNORE means a row that breaks a table constraint, such as a version already stored,
        // is silently skipped and the existing row stays as it was.
        return "INSERT OR IGNORE INTO `version_check` (`version`,`allow_use`,`update_available`,`store_url`,`title`,`message`,`timestamp`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedVersionCheck value) {
        // Parameter indexes are 1-based and follow the column list of the query above; a null
        // string is bound as SQL NULL rather than passed to bindString.
        if (value.getVersion() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVersion());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the reader turns any
        // non-zero value back into true.
        _tmp = value.isAllowUse() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isUpdateAvailable() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        if (value.getStoreUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStoreUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessage());
        }
        stmt.bindLong(7, value.getTimestamp());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedVersionCheck>(database) {
      @Override
      public String createQuery() {
        // OR IGNORE makes a constraint clash skip the row instead of failing, and the count of
        // changed rows then leaves that row out.
        return "UPDATE OR IGNORE `version_check` SET `version` = ?,`allow_use` = ?,`update_available` = ?,`store_url` = ?,`title` = ?,`message` = ?,`timestamp` = ? WHERE `version` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedVersionCheck value) {
        if (value.getVersion() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVersion());
        }
        final int _tmp;
        _tmp = value.isAllowUse() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isUpdateAvailable() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        if (value.getStoreUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStoreUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessage());
        }
        stmt.bindLong(7, value.getTimestamp());
        // WHERE clause: the primary key of the row to update
        if (value.getVersion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVersion());
        }
      }
    };
  }

  @Override
  public int update(CachedVersionCheck checkVersion) {
    // The result is the number of rows changed: 1 when a row with that version exists, 0 when none
    // does, and also 0 for a null version because `version = NULL` never matches in SQL.
    int _total = 0;
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final int _result = this.updateAdapter.handle(checkVersion);
      _total +=_result;
      // Marking success before endTransaction commits the write; if handle throws, this is skipped
      // and endTransaction rolls the change back.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
    return _total;
  }

  @Override
  public long insert(CachedVersionCheck checkVersion) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The id is returned from inside the try, so the commit in finally still runs before the
      // caller receives it.
      final long _result = this.insertAdapter.insertAndReturnId(checkVersion);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public Maybe<CachedVersionCheck> findByVersion(String version) {
    final String _sql = "SELECT * FROM version_check WHERE version = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (version == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, version);
    }
    // Nothing is read when this method returns; each subscription runs the same bound statement
    // again, and a null result from call makes the Maybe complete empty instead of emitting.
    return Maybe.fromCallable(new Callable<CachedVersionCheck>() {
      @Override
      public CachedVersionCheck call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are looked up by name, so the mapping still holds if the table's column order
          // changes; a missing column throws.
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfAllowUse = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_use");
          final int _cursorIndexOfUpdateAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "update_available");
          final int _cursorIndexOfStoreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "store_url");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final CachedVersionCheck _result;
          // Only the first row is read; an empty cursor gives null, for example when no row has
          // that version or the version is null.
          if(_cursor.moveToFirst()) {
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final boolean _tmpAllowUse;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAllowUse);
            _tmpAllowUse = _tmp != 0;
            final boolean _tmpUpdateAvailable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUpdateAvailable);
            _tmpUpdateAvailable = _tmp_1 != 0;
            final String _tmpStoreUrl;
            _tmpStoreUrl = _cursor.getString(_cursorIndexOfStoreUrl);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _result = new CachedVersionCheck(_tmpVersion,_tmpAllowUse,_tmpUpdateAvailable,_tmpStoreUrl,_tmpTitle,_tmpMessage);
            // The constructor takes no timestamp, so it is set afterwards from the stored column
            // to keep the cached time.
            _result.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even when reading a column throws, while the statement itself
          // stays usable for later subscriptions.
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
}
