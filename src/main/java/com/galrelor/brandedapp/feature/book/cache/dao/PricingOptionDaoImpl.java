/*
 * Provides Room-backed storage for cached pricing options. The constructor builds one prepared
 * insert, one update and one delete-all statement, and each write runs them inside its own
 * transaction on the shared RoomDatabase. Reads take a RawQuery built by the caller and return
 * RxJava Flowables that Room re-runs when the pricing_option or pricing_option_category tables
 * change. findPricingOptions first collects the distinct category ids and fills them in batched
 * lookups through loadCategoriesById. It then pairs each option row with its category in a
 * JoinPricingOption. upsertAll runs the superclass logic inside a single transaction.
 */
package com.galrelor.brandedapp.feature.book.cache.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.galrelor.brandedapp.core.data.cache.RawQuery;
import com.galrelor.brandedapp.feature.book.cache.CachedPricingOption;
import com.galrelor.brandedapp.feature.book.cache.JoinPricingOption;
import com.galrelor.brandedapp.feature.book.cache.PricingOptionCategory;

import androidx.collection.LongSparseArray;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of {@link PricingOptionDao}.
 */
public final class PricingOptionDaoImpl extends PricingOptionDao {
    /**
     * Every statement, transaction and observable query here runs against this database, and each
     * adapter below compiles its statement on it.
     */
    private final RoomDatabase database;

    /**
     * Fills the ten placeholders of the INSERT OR IGNORE statement from a CachedPricingOption.
     */
    private final EntityInsertionAdapter<CachedPricingOption> insertionAdapter;

    /**
     * Fills the UPDATE OR IGNORE statement: the ten new column values first, then the two key
     * values for its WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<CachedPricingOption> updateAdapter;

    /**
     * Compiled once and shared; callers must acquire it and release it again after use so the next
     * caller can reuse it.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public PricingOptionDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CachedPricingOption>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement,
                                   CachedPricingOption entity) {
                // Bind indexes are 1-based and follow the column order in createQuery, so adding a
                // column means changing both places together.
                statement.bindLong(1, entity.getPricingOptionId());
                statement.bindLong(2, entity.getLocationId());
                // The four text columns are bound as SQL NULL when the entity value is null
                // instead of passing null to bindString.
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDescription());
                }
                if (entity.getPrice() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPrice());
                }
                if (entity.getCurrency() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCurrency());
                }
                statement.bindLong(7, entity.getDuration());
                statement.bindLong(8, entity.getCategoryId());
                // The boolean is stored as the integer 1 or 0; findPricingOptions reads any
                // nonzero value back as true.
                statement.bindLong(9, entity.isBookableOnline() ? 1L : 0L);
                statement.bindLong(10, entity.getTimestamp());
            }

            @Override
            public String createQuery() {
                // With OR IGNORE, a row that conflicts with an existing key or breaks another
                // constraint is skipped without an error, and the stored row is kept.
                return "INSERT OR IGNORE INTO `pricing_option` (`pricing_option_id`,`location_id`,`name`,`description`,`price`,`currency`,`duration`,`f_category_id`,`bookable_online`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedPricingOption>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement,
                                   CachedPricingOption entity) {
                statement.bindLong(1, entity.getPricingOptionId());
                statement.bindLong(2, entity.getLocationId());
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDescription());
                }
                if (entity.getPrice() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPrice());
                }
                if (entity.getCurrency() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCurrency());
                }
                statement.bindLong(7, entity.getDuration());
                statement.bindLong(8, entity.getCategoryId());
                statement.bindLong(9, entity.isBookableOnline() ? 1L : 0L);
                statement.bindLong(10, entity.getTimestamp());
                // Parameters 11 and 12 come from the same entity, so the row is matched by
                // pricing_option_id plus location_id, and those two key columns are rewritten with
                // their current values.
                statement.bindLong(11, entity.getPricingOptionId());
                statement.bindLong(12, entity.getLocationId());
            }

            @Override
            public String createQuery() {
                // With OR IGNORE, an update that would break a constraint leaves the row untouched
                // instead of throwing.
                return "UPDATE OR IGNORE `pricing_option` SET `pricing_option_id` = ?,`location_id` = ?,`name` = ?,`description` = ?,`price` = ?,`currency` = ?,`duration` = ?,`f_category_id` = ?,`bookable_online` = ?,`timestamp` = ? WHERE `pricing_option_id` = ? AND `location_id` = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes every row in the table, with no filter.
                final String _query = "DELETE FROM pricing_option";
                return _query;
            }
        };
    }

    /**
     * Returns the full joined list, recomputed each time Room invalidates either table. Columns
     * the caller's query leaves out are filled with 0, null or false instead of failing.
     */
    @Override
    protected io.reactivex.Flowable<List<JoinPricingOption>> findPricingOptions(
            RawQuery query) {
        return RxRoom.createFlowable(database, false, new String[]{"pricing_option_category","pricing_option"}, new Callable<List<JoinPricingOption>>() {
            @Override
            public List<JoinPricingOption> call() throws Exception {
                // The cursor is read in two passes: the first collects category ids, the second
                // builds the result rows.
                final Cursor _cursor = DBUtil.query(database, query, true, null);
                try {
                    final int _cursorIndexOfPricingOptionId = CursorUtil.getColumnIndex(_cursor, "pricing_option_id");
                    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "location_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
                    final int _cursorIndexOfCurrency = CursorUtil.getColumnIndex(_cursor, "currency");
                    final int _cursorIndexOfDurationMinutes = CursorUtil.getColumnIndex(_cursor, "duration");
                    final int _cursorIndexOfIdCategory = CursorUtil.getColumnIndex(_cursor, "f_category_id");
                    final int _cursorIndexOfBookableOnline = CursorUtil.getColumnIndex(_cursor, "bookable_online");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
                    // Keyed by category id, so duplicate ids collapse into one key and each
                    // category is queried once. The values stay null until loadCategoriesById
                    // fills them.
                    final LongSparseArray<PricingOptionCategory> _collectionCategoriesTypes = new LongSparseArray<PricingOptionCategory>();
                    while (_cursor.moveToNext()) {
                        final long _tmpKey;
                        _tmpKey = _cursor.getLong(_cursorIndexOfIdCategory);
                        _collectionCategoriesTypes.put(_tmpKey, null);
                    }
                    // Rewinds to before the first row; without this the second loop would start at
                    // the end and return an empty list.
                    _cursor.moveToPosition(-1);
                    loadCategoriesById(_collectionCategoriesTypes);
                    final List<JoinPricingOption> _result = new ArrayList<JoinPricingOption>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CachedPricingOption _item;
                        // A row whose mapped columns are all absent or NULL produces a null option
                        // instead of one filled with defaults. It is still added to the result,
                        // paired with its category.
                        if (! ((_cursorIndexOfPricingOptionId == -1 || _cursor.isNull(_cursorIndexOfPricingOptionId)) && (_cursorIndexOfLocationId == -1 || _cursor.isNull(_cursorIndexOfLocationId)) && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) && (_cursorIndexOfDescription == -1 || _cursor.isNull(_cursorIndexOfDescription)) && (_cursorIndexOfPrice == -1 || _cursor.isNull(_cursorIndexOfPrice)) && (_cursorIndexOfCurrency == -1 || _cursor.isNull(_cursorIndexOfCurrency)) && (_cursorIndexOfDurationMinutes == -1 || _cursor.isNull(_cursorIndexOfDurationMinutes)) && (_cursorIndexOfIdCategory == -1 || _cursor.isNull(_cursorIndexOfIdCategory)) && (_cursorIndexOfBookableOnline == -1 || _cursor.isNull(_cursorIndexOfBookableOnline)) && (_cursorIndexOfTimestamp == -1 || _cursor.isNull(_cursorIndexOfTimestamp)))) {
                            final long _tmpGeneratedId;
                            if (_cursorIndexOfPricingOptionId == -1) {
                                _tmpGeneratedId = 0;
                            } else {
                                _tmpGeneratedId = _cursor.getLong(_cursorIndexOfPricingOptionId);
                            }
                            final long _tmpLocationId;
                            if (_cursorIndexOfLocationId == -1) {
                                _tmpLocationId = 0;
                            } else {
                                _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                            }
                            final String _tmpName;
                            if (_cursorIndexOfName == -1) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpDescription;
                            if (_cursorIndexOfDescription == -1) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final String _tmpPrice;
                            if (_cursorIndexOfPrice == -1) {
                                _tmpPrice = null;
                            } else {
                                _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                            }
                            final String _tmpCurrency;
                            if (_cursorIndexOfCurrency == -1) {
                                _tmpCurrency = null;
                            } else {
                                _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                            }
                            final int _tmpDuration;
                            if (_cursorIndexOfDurationMinutes == -1) {
                                _tmpDuration = 0;
                            } else {
                                _tmpDuration = _cursor.getInt(_cursorIndexOfDurationMinutes);
                            }
                            final long _tmpIdCategory;
                            if (_cursorIndexOfIdCategory == -1) {
                                _tmpIdCategory = 0;
                            } else {
                                _tmpIdCategory = _cursor.getLong(_cursorIndexOfIdCategory);
                            }
                            final boolean _tmpBookableOnline;
                            if (_cursorIndexOfBookableOnline == -1) {
                                _tmpBookableOnline = false;
                            } else {
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfBookableOnline);
                                _tmpBookableOnline = _tmp != 0;
                            }
                            // The timestamp is not a constructor argument, so it is set
                            // afterwards, and only when the query returned that column.
                            _item = new CachedPricingOption(_tmpGeneratedId,_tmpLocationId,_tmpName,_tmpDescription,_tmpPrice,_tmpCurrency,_tmpDuration,_tmpIdCategory,_tmpBookableOnline);
                            if (_cursorIndexOfTimestamp != -1) {
                                final long _tmpTimestamp;
                                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                                _item.setTimestamp(_tmpTimestamp);
                            }
                        } else  {
                            _item = null;
                        }
                        final PricingOptionCategory _tmpCategory;
                        final long _tmpKey_1;
                        // Uses the same id as the first pass; an id with no category row maps to
                        // null, so the join then has a null category.
                        _tmpKey_1 = _cursor.getLong(_cursorIndexOfIdCategory);
                        _tmpCategory = _collectionCategoriesTypes.get(_tmpKey_1);
                        final JoinPricingOption _item_1 = new JoinPricingOption(_item,_tmpCategory);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public int update(CachedPricingOption pricingOption) {
        // Returns the number of rows changed: 0 when no row has the same pricing_option_id and
        // location_id, or when OR IGNORE skipped the update.
        int _total = 0;
        // Room checks that this blocking call is not made from inside a suspending (coroutine)
        // transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            _total += updateAdapter.handle(pricingOption);
            // Marks the transaction for commit before endTransaction runs; if handle throws, this
            // line is skipped and endTransaction rolls the work back.
            database.setTransactionSuccessful();
            return _total;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insert(CachedPricingOption pricingOption) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the new row id, or -1 when OR IGNORE skipped the row because its key already
            // exists.
            long _result = insertionAdapter.insertAndReturnId(pricingOption);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Reads the integer in the first column of the first row, again each time either table is
     * invalidated. The callable returns null when there is no row or that value is NULL.
     */
    @Override
    protected io.reactivex.Flowable<Integer> countJoinPricingOption(
            RawQuery query) {
        return RxRoom.createFlowable(database, false, new String[]{"pricing_option", "pricing_option_category"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, query, false, null);
                try {
                    final Integer _result;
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
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public void upsertAll(List<? extends CachedPricingOption> pricingOptions) {
        // One transaction around the superclass loop means either all the given options are
        // written or, if any call throws, none are.
        database.beginTransaction();
        try {
            super.upsertAll(pricingOptions);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void purgePricingOptions() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released in the finally
        // block, so it goes back for reuse even if the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Fills the map in place: each key is a category_id, and after the call its value is the
     * matching PricingOptionCategory, or still null when no row has that id.
     */
    private void loadCategoriesById(
            LongSparseArray<PricingOptionCategory> map) {
        if (map.isEmpty()) {
            return;
        }
        // Splits large key sets so that no single IN query binds more than 999 parameters, the
        // long-standing default SQLite limit on host variables. With 2,500 keys it recurses on
        // chunks of 999, 999 and then 502, and copies each chunk's results back with putAll.
        if (map.size() > 999) {
            // recursively load in chunks!
            LongSparseArray<PricingOptionCategory> _tmpCollection = new LongSparseArray<PricingOptionCategory>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = map.size();
            while(_mapIndex < _limit) {
                _tmpCollection.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadCategoriesById(_tmpCollection);
                    map.putAll(_tmpCollection);
                    _tmpCollection = new LongSparseArray<PricingOptionCategory>(999);
                    _tmpIndex = 0;
                }
            }
            // Handles the last, partial chunk; with exactly 1,998 keys _tmpIndex is 0 here and
            // nothing more runs.
            if (_tmpIndex > 0) {
                loadCategoriesById(_tmpCollection);
                map.putAll(_tmpCollection);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `category_id`,`location_id`,`category_name`,`timestamp` FROM `pricing_option_category` WHERE `category_id` IN (");
        final int _inputSize = map.size();
        // Appends one placeholder per key, and the loop below binds the keys in map order starting
        // at index 1.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
        int _argIndex = 1;
        for (int _item = 0; _item < map.size(); _item++) {
            long _item_1;
            _item_1 = map.keyAt(_item);
            _stmt.bindLong(_argIndex, _item_1);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "category_id");
            // Without a category_id column nothing can be matched, so every value stays null.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfIdCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            while(_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Stores only the ids that were asked for, and put replaces the null placeholder
                // for that key.
                if (map.containsKey(_tmpKey)) {
                    final PricingOptionCategory _item_2;
                    final long _tmpIdCategory;
                    _tmpIdCategory = _cursor.getLong(_cursorIndexOfIdCategory);
                    final long _tmpLocationId;
                    _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    _item_2 = new PricingOptionCategory(_tmpIdCategory,_tmpLocationId,_tmpName);
                    final long _tmpTimestamp;
                    _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                    _item_2.setTimestamp(_tmpTimestamp);
                    map.put(_tmpKey, _item_2);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
