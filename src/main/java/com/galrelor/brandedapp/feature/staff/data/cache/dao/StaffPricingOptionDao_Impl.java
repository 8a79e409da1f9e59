/*
 * Stores and reads cached staff pricing options in the staff_pricing_option table of a Room
 * database, and joins each row with its pricing_option_category rows. Writes go through three
 * statements built in the constructor: an insert that ignores conflicts, an update that ignores
 * conflicts and matches on pricing option id and location id, and a delete of every row. Each
 * write runs in its own transaction on the shared __db. Reads take a RawQuery and return either an
 * Rx Flowable that re-runs when either table changes, or a paging DataSource.Factory. Both read
 * paths gather the distinct category ids, let attachCategories fill one list per id, and then
 * build one JoinStaffPricingOption per cursor row that points at that shared list.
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
import androidx.room.util.StringUtil;

import com.galrelor.brandedapp.core.data.cache.RawQuery;
import com.galrelor.brandedapp.feature.staff.cache.service.StaffPricingOptionDao;
import com.galrelor.brandedapp.feature.book.cache.PricingOptionCategory;
import com.galrelor.brandedapp.feature.staff.data.cache.CachedStaffPricingOption;
import com.galrelor.brandedapp.feature.staff.data.cache.JoinStaffPricingOption;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract and overridden members of StaffPricingOptionDao against one
 * RoomDatabase. The protected query methods take a RawQuery, so the SQL text of every read comes
 * from the caller. The mapping code below looks columns up by name and does not rely on a fixed
 * column order.
 */
public final class StaffPricingOptionDao_Impl extends StaffPricingOptionDao {
    /**
     * The single database behind every adapter, statement, query and transaction in this class;
     * the invalidation tracking that drives the Flowable and paging reads also runs through it.
     */
    private final RoomDatabase __db;
    /**
     * Created once in the constructor and reused by every insert, so the INSERT text and its bind
     * order are fixed for the life of this object.
     */
    private final EntityInsertionAdapter<CachedStaffPricingOption> __insertionAdapterOfCachedStaffPricingOption;
    /**
     * Used only by update; its statement binds the eleven column values and then the two WHERE
     * keys.
     */
    private final EntityDeletionOrUpdateAdapter<CachedStaffPricingOption> __updateAdapterOfCachedStaffPricingOption;
    /**
     * Shared statement for purgePricingOptions. It must be acquired before use and released
     * afterwards, which the finally block in that method does.
     */
    private final SharedSQLiteStatement __preparedStmtOfPurgePricingOptions;

    /**
     * Only builds the adapter objects here; no SQL runs until a method is called, and the SQL text
     * each object returns from createQuery is used when its statement is needed.
     */
    public StaffPricingOptionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCachedStaffPricingOption = new EntityInsertionAdapter<CachedStaffPricingOption>(__db) {
            @Override
            public String createQuery() {
                // With OR IGNORE, a row that conflicts with an existing one is skipped and the
                // stored row is left unchanged; update is the path that changes an existing
                // row.
                return "INSERT OR IGNORE INTO `staff_pricing_option` (`pricing_option_id`,`staff_id`,`location_id`,`name`,`description`,`price`,`currency`,`duration`,`f_category_id`,`bookable_online`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedStaffPricingOption value) {
                // Bind indices follow the column order in the INSERT text, from 1 to 11; adding or
                // moving a column means changing both together.
                stmt.bindLong(1, value.getPricingOptionId());
                stmt.bindLong(2, value.getStaffId());
                stmt.bindLong(3, value.getLocationId());
                // Each nullable string column is bound as SQL NULL when its getter returns null,
                // so a missing name, description, price or currency is stored as NULL, not as
                // text.
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDescription());
                }
                if (value.getPrice() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPrice());
                }
                if (value.getCurrency() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCurrency());
                }
                // Duration and category id go in as plain numbers with no null branch. The readers
                // get them back with getInt and getLong, and a missing column reads back as 0.
                stmt.bindLong(8, value.getDuration());
                stmt.bindLong(9, value.getCategoryId());
                final int _tmp;
                // bookable_online is stored as 1 or 0, and the readers treat any non-zero value as
                // true.
                _tmp = value.isBookableOnline() ? 1 : 0;
                stmt.bindLong(10, _tmp);
                // The timestamp is written like any other column, but the readers restore it
                // through setTimestamp after construction and not through the constructor.
                stmt.bindLong(11, value.getTimestamp());
            }
        };
        // The update adapter's bind fills the eleven SET values first and then the two WHERE
        // values, so the statement needs thirteen bindings in all.
        this.__updateAdapterOfCachedStaffPricingOption = new EntityDeletionOrUpdateAdapter<CachedStaffPricingOption>(__db) {
            @Override
            public void bind(final SupportSQLiteStatement stmt, final CachedStaffPricingOption value) {
                // Indices 1 to 11 repeat the insert adapter's binding one for one; a column change
                // has to be made in both bind methods and in both SQL strings.
                stmt.bindLong(1, value.getPricingOptionId());
                stmt.bindLong(2, value.getStaffId());
                stmt.bindLong(3, value.getLocationId());
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDescription());
                }
                if (value.getPrice() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPrice());
                }
                if (value.getCurrency() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCurrency());
                }
                stmt.bindLong(8, value.getDuration());
                stmt.bindLong(9, value.getCategoryId());
                final int _tmp;
                // Uses the same 1 or 0 encoding as the insert adapter, so rows written by update
                // and by insert read back the same way.
                _tmp = value.isBookableOnline() ? 1 : 0;
                stmt.bindLong(10, _tmp);
                stmt.bindLong(11, value.getTimestamp());
                // Indices 12 and 13 feed the WHERE clause and must stay in the same order as
                // pricing_option_id and location_id there.
                stmt.bindLong(12, value.getPricingOptionId());
                stmt.bindLong(13, value.getLocationId());
            }

            @Override
            public String createQuery() {
                // A row is matched by the pair pricing_option_id and location_id, not by staff_id;
                // OR IGNORE skips the update if the new values would clash with another row.
                return "UPDATE OR IGNORE `staff_pricing_option` SET `pricing_option_id` = ?,`staff_id` = ?,`location_id` = ?,`name` = ?,`description` = ?,`price` = ?,`currency` = ?,`duration` = ?,`f_category_id` = ?,`bookable_online` = ?,`timestamp` = ? WHERE `pricing_option_id` = ? AND `location_id` = ?";
            }
        };
        // The DELETE has no WHERE clause and no placeholders, so it empties staff_pricing_option
        // for every staff member and location; pricing_option_category is not touched.
        this.__preparedStmtOfPurgePricingOptions = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM staff_pricing_option";
                return _query;
            }
        };
    }

    /**
     * Each emission is the full mapped result of the caller's query. The Flowable emits when it is
     * subscribed and again each time Room reports a change to one of the two named tables.
     */
    @Override
    protected io.reactivex.Flowable<List<JoinStaffPricingOption>> findPricingOptions(
            final RawQuery _statement) {
        // Both tables are observed because rows come from staff_pricing_option and their
        // categories from pricing_option_category; a change to either re-runs the query.
        return RxRoom.createFlowable(__db,false, new String[]{"pricing_option_category","staff_pricing_option"}, new Callable<List<JoinStaffPricingOption>>() {
            @Override
            public List<JoinStaffPricingOption> call() throws Exception {
                // Both passes below read this same cursor, so it is rewound between them and
                // closed only in the finally block.
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    // getColumnIndex returns -1 for a column the caller's query does not select.
                    // Every field below checks for -1 and falls back to 0, null or false, so a
                    // query may select only some of the columns.
                    final int _cursorIndexOfPricingOptionId = CursorUtil.getColumnIndex(_cursor, "pricing_option_id");
                    final int _cursorIndexOfStaffId = CursorUtil.getColumnIndex(_cursor, "staff_id");
                    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "location_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
                    final int _cursorIndexOfCurrency = CursorUtil.getColumnIndex(_cursor, "currency");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndex(_cursor, "f_category_id");
                    final int _cursorIndexOfBookableOnline = CursorUtil.getColumnIndex(_cursor, "bookable_online");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
                    // Maps each category id to the one list that every row with that id will
                    // share; LongSparseArray keeps the long keys sorted and unboxed.
                    final androidx.collection.LongSparseArray<ArrayList<PricingOptionCategory>> _collectionParentCategories = new androidx.collection.LongSparseArray<ArrayList<PricingOptionCategory>>();
                    // The first pass only collects the distinct category ids, each with an empty
                    // list, so that attachCategories can load all of them in one batch instead of
                    // once per row.
                    while (_cursor.moveToNext()) {
                        final long _tmpKey;
                        // A null category id reads as 0 here, so such rows share the list under
                        // key 0.
                        _tmpKey = _cursor.getLong(_cursorIndexOfCategoryId);
                        // A repeated id finds its existing list and adds nothing. For category ids
                        // 5, 5 and 7 on three rows, the map ends with two keys, 5 and 7, each with
                        // an empty list.
                        ArrayList<PricingOptionCategory> _tmpRelation = _collectionParentCategories.get(_tmpKey);
                        if (_tmpRelation == null) {
                            _tmpRelation = new ArrayList<PricingOptionCategory>();
                            _collectionParentCategories.put(_tmpKey, _tmpRelation);
                        }
                    }
                    // The cursor must be rewound, or the second pass would start after the last
                    // row and return an empty list.
                    _cursor.moveToPosition(-1);
                    // The lists in the map are filled in place, so the second pass sees the loaded
                    // categories through the same references.
                    StaffPricingOptionDao_Impl.this.attachCategories(_collectionParentCategories);
                    // Each result row matches one cursor row, so the cursor count is the final
                    // size.
                    final List<JoinStaffPricingOption> _result = new ArrayList<JoinStaffPricingOption>(_cursor.getCount());
                    // The second pass turns each cursor row into one JoinStaffPricingOption, in
                    // the order of the caller's query.
                    while (_cursor.moveToNext()) {
                        final CachedStaffPricingOption _tmpStaffPricingOption;
                        // The option stays null only when every column is missing or null
                        if (!(_cursorIndexOfPricingOptionId == -1 || _cursor.isNull(_cursorIndexOfPricingOptionId)) || !(_cursorIndexOfStaffId == -1 || _cursor.isNull(_cursorIndexOfStaffId)) || !(_cursorIndexOfLocationId == -1 || _cursor.isNull(_cursorIndexOfLocationId)) || !(_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) || !(_cursorIndexOfDescription == -1 || _cursor.isNull(_cursorIndexOfDescription)) || !(_cursorIndexOfPrice == -1 || _cursor.isNull(_cursorIndexOfPrice)) || !(_cursorIndexOfCurrency == -1 || _cursor.isNull(_cursorIndexOfCurrency)) || !(_cursorIndexOfDuration == -1 || _cursor.isNull(_cursorIndexOfDuration)) || !(_cursorIndexOfCategoryId == -1 || _cursor.isNull(_cursorIndexOfCategoryId)) || !(_cursorIndexOfBookableOnline == -1 || _cursor.isNull(_cursorIndexOfBookableOnline)) || !(_cursorIndexOfTimestamp == -1 || _cursor.isNull(_cursorIndexOfTimestamp))) {
                            // A column left out of the query becomes 0 here. A selected column
                            // that holds NULL is read with getLong and is not treated as missing.
                            final long _tmpPricingOptionId;
                            if (_cursorIndexOfPricingOptionId == -1) {
                                _tmpPricingOptionId = 0;
                            } else {
                                _tmpPricingOptionId = _cursor.getLong(_cursorIndexOfPricingOptionId);
                            }
                            final long _tmpStaffId;
                            if (_cursorIndexOfStaffId == -1) {
                                _tmpStaffId = 0;
                            } else {
                                _tmpStaffId = _cursor.getLong(_cursorIndexOfStaffId);
                            }
                            final long _tmpLocationId;
                            if (_cursorIndexOfLocationId == -1) {
                                _tmpLocationId = 0;
                            } else {
                                _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                            }
                            // Strings fall back to null, not an empty string, when their column is
                            // not selected.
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
                            // Duration is read as an int, unlike the ids, which are read as longs.
                            final int _tmpDuration;
                            if (_cursorIndexOfDuration == -1) {
                                _tmpDuration = 0;
                            } else {
                                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                            }
                            final long _tmpCategoryId;
                            if (_cursorIndexOfCategoryId == -1) {
                                _tmpCategoryId = 0;
                            } else {
                                _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                            }
                            final boolean _tmpBookableOnline;
                            if (_cursorIndexOfBookableOnline == -1) {
                                _tmpBookableOnline = false;
                            } else {
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfBookableOnline);
                                // Any non-zero value reads as true, matching the 1/0 written by
                                // the insert and update adapters.
                                _tmpBookableOnline = _tmp != 0;
                            }
                            // The constructor takes ten values in this fixed order; moving an
                            // argument means changing this call and the matching one in
                            // convertRows.
                            _tmpStaffPricingOption = new CachedStaffPricingOption(_tmpPricingOptionId, _tmpStaffId, _tmpLocationId, _tmpName, _tmpDescription, _tmpPrice, _tmpCurrency, _tmpDuration, _tmpCategoryId, _tmpBookableOnline);
                            // The timestamp is not a constructor argument; when the column is
                            // absent the entity keeps its own default rather than 0.
                            if (_cursorIndexOfTimestamp != -1) {
                                final long _tmpTimestamp;
                                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                                _tmpStaffPricingOption.setTimestamp(_tmpTimestamp);
                            }
                        } else {
                            // A row that is null in every selected column still yields an item;
                            // only its staffPricingOption is null, and parentCategory is still
                            // set.
                            _tmpStaffPricingOption = null;
                        }
                        // Rows with the same category id get the same ArrayList instance, so
                        // changing one row's parentCategories changes all of them.
                        ArrayList<PricingOptionCategory> _tmpParentCategories = null;
                        final long _tmpKey_1;
                        _tmpKey_1 = _cursor.getLong(_cursorIndexOfCategoryId);
                        _tmpParentCategories = _collectionParentCategories.get(_tmpKey_1);
                        // A category id with no cached category still gets an empty list, so
                        // parentCategories is never null.
                        if (_tmpParentCategories == null) {
                            _tmpParentCategories = new ArrayList<PricingOptionCategory>();
                        }
                        // The item's fields are assigned directly after construction, so
                        // JoinStaffPricingOption needs a no-argument constructor and assignable
                        // fields.
                        final JoinStaffPricingOption _item = new JoinStaffPricingOption();
                        _item.staffPricingOption = _tmpStaffPricingOption;
                        _item.parentCategory = _tmpParentCategories;
                        _result.add(_item);
                    }
                    // The list holds one entry per cursor row, in cursor order. A query with no
                    // rows returns an empty list and not null.
                    return _result;
                } finally {
                    // Closing in finally releases the cursor even when attachCategories or the
                    // mapping throws; the exception then reaches the Flowable as an error.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Each page is turned into rows by convertRows, so categories are loaded only for the category
     * ids on that page.
     */
    @Override
    protected androidx.paging.DataSource.Factory<Integer, JoinStaffPricingOption> findPricingOptionsDataSource(
            final RawQuery _statement) {
        // Each call to create returns a new data source. The paging library asks the factory again
        // after a source is invalidated, which is how changed tables lead to fresh pages.
        return new androidx.paging.DataSource.Factory<Integer, JoinStaffPricingOption>(){

            @Override
            public LimitOffsetDataSource<JoinStaffPricingOption> create() {
                // LimitOffsetDataSource runs the caller's statement with a limit and offset per
                // page and watches both named tables. A change to either table invalidates the
                // source.
                return new LimitOffsetDataSource<JoinStaffPricingOption>(__db,_statement,false,new String[]{"pricing_option_category","staff_pricing_option"}){
                    @Override
                    protected List<JoinStaffPricingOption> convertRows(
                            final Cursor _cursor) {
                        // Column lookup and defaults are the same as in findPricingOptions, but
                        // the cursor here holds only the rows of one page.
                        final int _cursorIndexOfPricingOptionId = CursorUtil.getColumnIndex(_cursor, "pricing_option_id");
                        final int _cursorIndexOfStaffId = CursorUtil.getColumnIndex(_cursor, "staff_id");
                        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "location_id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
                        final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
                        final int _cursorIndexOfCurrency = CursorUtil.getColumnIndex(_cursor, "currency");
                        final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
                        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndex(_cursor, "f_category_id");
                        final int _cursorIndexOfBookableOnline = CursorUtil.getColumnIndex(_cursor, "bookable_online");
                        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
                        final androidx.collection.LongSparseArray<ArrayList<PricingOptionCategory>> _collectionParentCategories = new androidx.collection.LongSparseArray<ArrayList<PricingOptionCategory>>();
                        // This first pass gathers the distinct category ids on this page, each
                        // with an empty list.
                        while (_cursor.moveToNext()) {
                            final long _tmpKey = _cursor.getLong(_cursorIndexOfCategoryId);
                            ArrayList<PricingOptionCategory> _tmpRelation = _collectionParentCategories.get(_tmpKey);
                            if (_tmpRelation == null) {
                                _tmpRelation = new ArrayList<PricingOptionCategory>();
                                _collectionParentCategories.put(_tmpKey, _tmpRelation);
                            }
                        }
                        // Rewinding is required before the second pass, as in findPricingOptions.
                        _cursor.moveToPosition(-1);
                        // Only this page's category ids are queried, so a page with ten rows and
                        // three categories binds three values.
                        StaffPricingOptionDao_Impl.this.attachCategories(_collectionParentCategories);
                        // Sized to the page's row count, since each page row yields exactly one
                        // item.
                        final List<JoinStaffPricingOption> _result = new ArrayList<JoinStaffPricingOption>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final CachedStaffPricingOption _tmpStaffPricingOption;
                            // The option stays null only when every column is missing or null
                            if (!(_cursorIndexOfPricingOptionId == -1 || _cursor.isNull(_cursorIndexOfPricingOptionId)) || !(_cursorIndexOfStaffId == -1 || _cursor.isNull(_cursorIndexOfStaffId)) || !(_cursorIndexOfLocationId == -1 || _cursor.isNull(_cursorIndexOfLocationId)) || !(_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) || !(_cursorIndexOfDescription == -1 || _cursor.isNull(_cursorIndexOfDescription)) || !(_cursorIndexOfPrice == -1 || _cursor.isNull(_cursorIndexOfPrice)) || !(_cursorIndexOfCurrency == -1 || _cursor.isNull(_cursorIndexOfCurrency)) || !(_cursorIndexOfDuration == -1 || _cursor.isNull(_cursorIndexOfDuration)) || !(_cursorIndexOfCategoryId == -1 || _cursor.isNull(_cursorIndexOfCategoryId)) || !(_cursorIndexOfBookableOnline == -1 || _cursor.isNull(_cursorIndexOfBookableOnline)) || !(_cursorIndexOfTimestamp == -1 || _cursor.isNull(_cursorIndexOfTimestamp))) {
                                // Missing columns fall back to 0, null or false, exactly as in
                                // findPricingOptions.
                                final long _tmpPricingOptionId;
                                if (_cursorIndexOfPricingOptionId == -1) {
                                    _tmpPricingOptionId = 0;
                                } else {
                                    _tmpPricingOptionId = _cursor.getLong(_cursorIndexOfPricingOptionId);
                                }
                                final long _tmpStaffId;
                                if (_cursorIndexOfStaffId == -1) {
                                    _tmpStaffId = 0;
                                } else {
                                    _tmpStaffId = _cursor.getLong(_cursorIndexOfStaffId);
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
                                if (_cursorIndexOfDuration == -1) {
                                    _tmpDuration = 0;
                                } else {
                                    _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                                }
                                final long _tmpCategoryId;
                                if (_cursorIndexOfCategoryId == -1) {
                                    _tmpCategoryId = 0;
                                } else {
                                    _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                                }
                                final boolean _tmpBookableOnline;
                                if (_cursorIndexOfBookableOnline == -1) {
                                    _tmpBookableOnline = false;
                                } else {
                                    final int _tmp;
                                    _tmp = _cursor.getInt(_cursorIndexOfBookableOnline);
                                    _tmpBookableOnline = _tmp != 0;
                                }
                                // Built with the same ten arguments in the same order as the
                                // Flowable path, so both reads give equal objects for the same
                                // row.
                                _tmpStaffPricingOption = new CachedStaffPricingOption(_tmpPricingOptionId, _tmpStaffId, _tmpLocationId, _tmpName, _tmpDescription, _tmpPrice, _tmpCurrency, _tmpDuration, _tmpCategoryId, _tmpBookableOnline);
                                if (_cursorIndexOfTimestamp != -1) {
                                    final long _tmpTimestamp;
                                    _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                                    _tmpStaffPricingOption.setTimestamp(_tmpTimestamp);
                                }
                            } else {
                                // An all-null row gives a null option but still produces an item,
                                // so the page size matches the cursor's row count.
                                _tmpStaffPricingOption = null;
                            }
                            ArrayList<PricingOptionCategory> _tmpParentCategories = null;
                            final long _tmpKey_1;
                            // A row whose category has no cached entry gets a fresh empty list
                            // rather than null.
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfCategoryId);
                            _tmpParentCategories = _collectionParentCategories.get(_tmpKey_1);
                            if (_tmpParentCategories == null) {
                                _tmpParentCategories = new ArrayList<PricingOptionCategory>();
                            }
                            // Rows on this page with the same category id share one list instance,
                            // as in the Flowable path.
                            final JoinStaffPricingOption _item = new JoinStaffPricingOption();
                            _item.staffPricingOption = _tmpStaffPricingOption;
                            _item.parentCategory = _tmpParentCategories;
                            _result.add(_item);
                        }
                        // This method does not close the cursor; it returns with the cursor after
                        // its last row.
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Returns how many rows changed: 1 when a row with this pricing option id and location id
     * exists and the update is not ignored, otherwise 0.
     */
    @Override
    public int update(final CachedStaffPricingOption pricingOption) {
        // Order is assertNotSuspendingTransaction(), then beginTransaction(), then the write;
        // setTransactionSuccessful() is reached only if the write returns, and endTransaction()
        // runs in every case.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // The count is 0 when no row has this option's id and location, or when the update is
            // ignored.
            _total += __updateAdapterOfCachedStaffPricingOption.handle(pricingOption);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the INSERT OR IGNORE in its own transaction and returns the id that the insert
     * statement reports.
     */
    @Override
    public long insert(final CachedStaffPricingOption pricingOption) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // An ignored insert leaves the table unchanged, so callers cannot treat this result as
            // proof that a new row was stored.
            long _result = __insertionAdapterOfCachedStaffPricingOption.insertAndReturnId(pricingOption);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The query is expected to put the count in its first column; only the first row is read, and
     * any later rows are ignored.
     */
    @Override
    protected io.reactivex.Flowable<Integer> countJoinStaffPricingOption(final RawQuery _statement) {
        // The count is re-emitted when either table changes, because the counting query can read
        // both.
        return RxRoom.createFlowable(__db,false, new String[]{"staff_pricing_option","pricing_option_category"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The cursor is used only for one value and is closed in finally on every path.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // The result is null, not 0, when the query gives no row or a null first
                    // column.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            // The first column is read as an int whatever its name, so the
                            // caller's query decides what is counted.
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
     * Any writes the inherited upsertAll makes through __db commit together when it returns, and
     * are rolled back as a group if it throws.
     */
    @Override
    public void upsertAll(final List<? extends CachedStaffPricingOption> pricingOptions) {
        // The inherited upsertAll runs between beginTransaction() and endTransaction();
        // setTransactionSuccessful() is reached only if it returns without throwing.
        __db.beginTransaction();
        try {
            super.upsertAll(pricingOptions);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes every cached pricing option in one transaction; the number of deleted rows is not
     * returned.
     */
    @Override
    public void purgePricingOptions() {
        __db.assertNotSuspendingTransaction();
        // The statement is taken before the try so the finally block can always give it back, even
        // when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfPurgePricingOptions.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete gives the number of deleted rows, but it is dropped; a table
            // that is already empty is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing after endTransaction() hands the statement back only once the write has ended.
            __preparedStmtOfPurgePricingOptions.release(_stmt);
        }
    }

    /**
     * Fills each list in arrayMap with the pricing_option_category rows whose category_id equals
     * that list's key. An empty map returns without a query.
     */
    private void attachCategories(final androidx.collection.LongSparseArray<ArrayList<PricingOptionCategory>> arrayMap) {
        // An empty map means the cursor had no rows, so there are no ids to look up and no
        // statement is built.
        if (arrayMap.isEmpty()) {
            return;
        }
        // Too many keys for one query: load the categories in batches under the bind parameter limit
        if (arrayMap.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // The batch map starts with room for a full batch, since it is refilled to
            // MAX_BIND_PARAMETER_CNT entries before each load.
            androidx.collection.LongSparseArray<ArrayList<PricingOptionCategory>> _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<PricingOptionCategory>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpInnerMapKeyIndex = 0;
            int _limit = arrayMap.size();
            int _tmpIndex = 0;
            // Keys are copied in order into batches of at most MAX_BIND_PARAMETER_CNT; with a
            // limit of 999 and 2000 keys the batches hold 999, 999 and 2.
            while (_tmpIndex < _limit) {
                // The batch stores the same list objects as arrayMap, so loading a batch fills the
                // caller's lists directly.
                _tmpInnerMap.put(arrayMap.keyAt(_tmpIndex), arrayMap.valueAt(_tmpIndex));
                _tmpIndex++;
                _tmpInnerMapKeyIndex++;
                if (_tmpInnerMapKeyIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    // A full batch is at the limit, not above it, so this call runs the query path
                    // and does not split again.
                    attachCategories(_tmpInnerMap);
                    // A new map is needed for the next batch; clearing the old one would not
                    // change the caller's lists, but a new map keeps each batch separate.
                    _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<PricingOptionCategory>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpInnerMapKeyIndex = 0;
                }
            }
            // The last partial batch is loaded here; when the key count is an exact multiple of
            // the limit it is already empty and skipped.
            if (_tmpInnerMapKeyIndex > 0) {
                attachCategories(_tmpInnerMap);
            }
            return;
        }
        // Builds a query that selects the categories whose category_id is among this map's keys,
        // with one placeholder per key.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `category_id`,`location_id`,`category_name`,`timestamp` FROM `pricing_option_category` WHERE `category_id` IN (");
        final int _inputSize = arrayMap.size();
        // appendPlaceholders writes comma-separated question marks, so three keys give IN (?,?,?)
        // and the IN list always has as many slots as there are bindings.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One placeholder is bound per key, in key order, starting at index 1.
        final int _argCount = 0 + _inputSize;
        // RoomSQLiteQuery.acquire takes a query object sized for _argCount bindings, here one per
        // key.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in the map's index order, which is ascending since LongSparseArray keeps
        // its keys sorted; the order of the IN list does not change which rows match.
        for (int i = 0; i < arrayMap.size(); i++) {
            long _item = arrayMap.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // The query is read straight through once, so no copying option is requested.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "category_id");
            // Without a category_id column no row can be matched to a key, so all lists stay as
            // they are.
            if (_itemKeyIndex == -1) {
                return;
            }
            // These lookups throw if a column is missing; all four are named in the SELECT above,
            // so they are present in this cursor.
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // A row whose category_id is not among the requested keys is skipped.
                final ArrayList<PricingOptionCategory> _tmpRelation = arrayMap.get(_tmpKey);
                if (_tmpRelation != null) {
                    final PricingOptionCategory _item_1;
                    final long _tmpCategoryId;
                    // category_id is read again through its own index; it holds the same value as
                    // _tmpKey because both come from the category_id column.
                    _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                    final long _tmpLocationId;
                    _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                    final String _tmpCategoryName;
                    _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                    // Every matching category is appended, so a key that matches several rows gets
                    // several entries in its list.
                    _item_1 = new PricingOptionCategory(_tmpCategoryId, _tmpLocationId, _tmpCategoryName);
                    final long _tmpTimestamp;
                    _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                    // The timestamp is set after construction because the constructor does not
                    // take it.
                    _item_1.setTimestamp(_tmpTimestamp);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // The cursor is closed in finally, including on the early return when category_id is
            // missing.
            _cursor.close();
        }
    }
}
