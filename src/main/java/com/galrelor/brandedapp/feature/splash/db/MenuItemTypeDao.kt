/*
 * Room queries over the menu_item_type table: every row at once as a Single, one location's row as
 * a Maybe, and a purge of the whole table.
 */
package com.galrelor.brandedapp.feature.splash.db

import androidx.room.Dao
import androidx.room.Query
import com.galrelor.brandedapp.core.data.cache.BaseDao
import com.galrelor.brandedapp.feature.splash.data.cache.CachedMenuItemType
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Reads and writes the cached menu item types, one row per location.
 */
@Dao
abstract class MenuItemTypeDao : BaseDao<CachedMenuItemType>() {
    /**
     * An empty table emits an empty list, not an error.
     */
    @Query("SELECT * FROM menu_item_type")
    abstract fun getMenuItemTypes(): Single<List<CachedMenuItemType>>

    /**
     * A location with no cached row completes the Maybe with no value.
     */
    @Query("SELECT * FROM menu_item_type WHERE location_id = :locationId")
    abstract fun getMenuItemType(locationId: Long): Maybe<CachedMenuItemType>

    @Query("DELETE FROM menu_item_type")
    abstract fun deleteAll()
}
