package com.galrelor.brandedapp.feature.book.cache.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.v.b;
import androidx.room.v.c;
import androidx.room.v.e_2;

import com.galrelor.brandedapp.core.data.cache.RawQuery;
import com.galrelor.brandedapp.feature.book.cache.CachedPricingOption;
import com.galrelor.brandedapp.feature.book.cache.JoinPricingOption;
import com.galrelor.brandedapp.feature.book.cache.PricingOptionCategory;

import f.d.d;
import f.p.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of {@link PricingOptionDao}.
 */
public final class PricingOptionDaoImpl extends PricingOptionDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<CachedPricingOption> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<CachedPricingOption> updateAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * The database is shared by every adapter and statement built here, so all writes below run on
     * the same connection and transaction.
     */
    public PricingOptionDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CachedPricingOption>(database) {
            @Override
            public void bind(f_2 statement,
                                   CachedPricingOption entity) {
                // Binding order must match the column list in the SQL below; indexes are 1-based,
                // so index 1 is pricing_option_id and index 10 is timestamp.
                statement.a(1, entity.getPricingOptionId());
                statement.a(2, entity.getLocationId());
                // Nullable text columns are bound as SQL NULL rather than as a string, so a
                // missing name stays NULL in the table.
                if (entity.getName() == null) {
                    statement.a(3);
                } else {
                    statement.a(3, entity.getName());
                }
                if (entity.getDescription() == null) {
                    statement.a(4);
                } else {
                    statement.a(4, entity.getDescription());
                }
                if (entity.getPrice() == null) {
                    statement.a(5);
                } else {
                    statement.a(5, entity.getPrice());
                }
                if (entity.getCurrency() == null) {
                    statement.a(6);
                } else {
                    statement.a(6, entity.getCurrency());
                }
                statement.a(7, entity.getDuration());
                statement.a(8, entity.getCategoryId());
                // The boolean is stored as an integer, 1 for true and 0 for false, which the
                // reader turns back with a non-zero test.
                statement.a(9, entity.isBookableOnline() ? 1L : 0L);
                statement.a(10, entity.getTimestamp());
            }

            @Override
            public String c() {
                // OR IGNORE means a row whose key already exists is skipped without error, and the
                // insert reports no new row instead of throwing.
                return "INSERT OR IGNORE INTO `pricing_option` (`pricing_option_id`,`location_id`,`name`,`description`,`price`,`currency`,`duration`,`f_category_id`,`bookable_online`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedPricingOption>(database) {
            @Override
            public void bind(f_2 statement,
                                   CachedPricingOption entity) {
                statement.a(1, entity.getPricingOptionId());
                statement.a(2, entity.getLocationId());
                if (entity.getName() == null) {
                    statement.a(3);
                } else {
                    statement.a(3, entity.getName());
                }
                if (entity.getDescription() == null) {
                    statement.a(4);
                } else {
                    statement.a(4, entity.getDescription());
                }
                if (entity.getPrice() == null) {
                    statement.a(5);
                } else {
                    statement.a(5, entity.getPrice());
                }
                if (entity.getCurrency() == null) {
                    statement.a(6);
                } else {
                    statement.a(6, entity.getCurrency());
                }
                statement.a(7, entity.getDuration());
                statement.a(8, entity.getCategoryId());
                statement.a(9, entity.isBookableOnline() ? 1L : 0L);
                statement.a(10, entity.getTimestamp());
                // Indexes 11 and 12 feed the WHERE clause, so the row is matched on its current
                // pricing_option_id and location_id pair.
                statement.a(11, entity.getPricingOptionId());
                statement.a(12, entity.getLocationId());
            }

            @Override
            public String c() {
                // OR IGNORE makes a constraint conflict skip the row, so the update count can be 0
                // even when a matching row exists.
                return "UPDATE OR IGNORE `pricing_option` SET `pricing_option_id` = ?,`location_id` = ?,`name` = ?,`description` = ?,`price` = ?,`currency` = ?,`duration` = ?,`f_category_id` = ?,`bookable_online` = ?,`timestamp` = ? WHERE `pricing_option_id` = ? AND `location_id` = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String c() {
                final String _query = "DELETE FROM pricing_option";
                return _query;
            }
        };
    }

    @Override
    protected h.a.f_2<List<JoinPricingOption>> findPricingOptionsSync(
            RawQuery query) {
        // The listed tables are the ones whose changes make the returned stream query again; both
        // tables are named because the result joins categories.
        return RxRoom.a(database, false, new String[]{"pricing_option_category","pricing_option"}, new Callable<List<JoinPricingOption>>() {
            @Override
            public List<JoinPricingOption> call() throws Exception {
                final Cursor _cursor = c.a(database, query, true, null);
                try {
                    final int _cursorIndexOfPricingOptionId = b.a(_cursor, "pricing_option_id");
                    final int _cursorIndexOfLocationId = b.a(_cursor, "location_id");
                    final int _cursorIndexOfName = b.a(_cursor, "name");
                    final int _cursorIndexOfDescription = b.a(_cursor, "description");
                    final int _cursorIndexOfPrice = b.a(_cursor, "price");
                    final int _cursorIndexOfCurrency = b.a(_cursor, "currency");
                    final int _cursorIndexOfDurationMinutes = b.a(_cursor, "duration");
                    final int _cursorIndexOfIdCategory = b.a(_cursor, "f_category_id");
                    final int _cursorIndexOfBookableOnline = b.a(_cursor, "bookable_online");
                    final int _cursorIndexOfTimestamp = b.a(_cursor, "timestamp");
                    // The first pass only collects category ids as keys with null values, so each
                    // category is loaded once however many options share it.
                    final d<PricingOptionCategory> _collectionCategoriesTypes = new d<PricingOptionCategory>();
                    while (_cursor.moveToNext()) {
                        final long _tmpKey;
                        _tmpKey = _cursor.getLong(_cursorIndexOfIdCategory);
                        _collectionCategoriesTypes.c(_tmpKey, null);
                    }
                    // The cursor is rewound to before the first row so the second loop can read
                    // every row again after the categories are loaded.
                    _cursor.moveToPosition(-1);
                    loadCategoriesById(_collectionCategoriesTypes);
                    final List<JoinPricingOption> _result = new ArrayList<JoinPricingOption>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CachedPricingOption _item;
                        // A row whose every mapped column is absent or NULL gives a null option,
                        // but a join entry is still added for it.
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
                            // The timestamp is not a constructor argument, so it is set afterwards
                            // and only when that column is in the result.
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
                        // If the category id is NULL the cursor returns 0 for it, and the lookup
                        // gives no category unless one has id 0.
                        _tmpKey_1 = _cursor.getLong(_cursorIndexOfIdCategory);
                        _tmpCategory = _collectionCategoriesTypes.c(_tmpKey_1);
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

    /**
     * The return value is the number of rows changed, 0 when no row matched or the update was
     * ignored.
     */
    @Override
    public int update(CachedPricingOption pricingOption) {
        int _total = 0;
        database.b();
        database.c();
        try {
            _total += updateAdapter.handle(pricingOption);
            database.m();
            return _total;
        } finally {
            database.e();
        }
    }

    /**
     * The return value is the row id reported for the insert; an ignored duplicate does not add a
     * row.
     */
    @Override
    public long insert(CachedPricingOption pricingOption) {
        database.b();
        database.c();
        try {
            long _result = insertionAdapter.a(pricingOption);
            database.m();
            return _result;
        } finally {
            database.e();
        }
    }

    /**
     * The result is the first column of the first row, or null when the query returns no rows or
     * that value is NULL.
     */
    @Override
    protected h.a.f_2<Integer> countJoinPricingOption(
            RawQuery query) {
        return RxRoom.a(database, false, new String[]{"pricing_option", "pricing_option_category"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = c.a(database, query, false, null);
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

    /**
     * Wrapping the base implementation in one transaction makes the whole list commit or roll back
     * together.
     */
    @Override
    public void upsertAll(List<? extends CachedPricingOption> pricingOptions) {
        database.c();
        try {
            super.upsertAll(pricingOptions);
            database.m();
        } finally {
            database.e();
        }
    }

    /**
     * The shared statement is taken before the transaction and always released in the finally
     * block, even when the delete throws.
     */
    @Override
    public void purgePricingOptions() {
        database.b();
        final f_2 _stmt = deleteAllStatement.a();
        database.c();
        try {
            _stmt.i();
            database.m();
        } finally {
            database.e();
            deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Fills in the values of the given map, keyed by category id; ids with no matching category
     * keep a null value.
     */
    private void loadCategoriesById(
            d<PricingOptionCategory> map) {
        if (map.b()) {
            return;
        }
        // SQLite limits how many bound parameters one statement may have, so more than 999 ids are
        // split into batches of at most 999. For example, 2100 ids load as 999, 999 and then 102.
        if (map.c() > 999) {
            // recursively load in chunks!
            d<PricingOptionCategory> _tmpCollection = new d<PricingOptionCategory>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = map.c();
            while(_mapIndex < _limit) {
                _tmpCollection.c(map.a(_mapIndex), map.c(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadCategoriesById(_tmpCollection);
                    _tmpCollection = new d<PricingOptionCategory>(999);
                    _tmpIndex = 0;
                }
            }
            // The last partial batch is loaded after the loop; when the count is an exact multiple
            // of 999 nothing is left over.
            if (_tmpIndex > 0) {
                loadCategoriesById(_tmpCollection);
            }
            return;
        }
        final StringBuilder _stringBuilder = e_2.a();
        _stringBuilder.append("SELECT `category_id`,`location_id`,`category_name`,`timestamp` FROM `pricing_option_category` WHERE `category_id` IN (");
        final int _inputSize = map.c();
        // One placeholder is added for each id, so the placeholder count equals the number of
        // arguments bound below.
        e_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
        int _argIndex = 1;
        for (int _item = 0; _item < map.c(); _item++) {
            long _item_1;
            _item_1 = map.a(_item);
            _stmt.bindLong(_argIndex, _item_1);
            _argIndex++;
        }
        final Cursor _cursor = c.a(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = b.a(_cursor, "category_id");
            // Without a category_id column the results cannot be matched to keys, so every value
            // in the map is left as null.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfIdCategory = b.b(_cursor, "category_id");
            final int _cursorIndexOfLocationId = b.b(_cursor, "location_id");
            final int _cursorIndexOfName = b.b(_cursor, "category_name");
            final int _cursorIndexOfTimestamp = b.b(_cursor, "timestamp");
            while(_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Only categories whose ids were asked for are stored, so the map gains no new
                // keys.
                if (map.a(_tmpKey)) {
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
                    map.c(_tmpKey, _item_2);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
