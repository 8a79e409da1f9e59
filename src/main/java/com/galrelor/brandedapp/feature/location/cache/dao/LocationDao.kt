/*
 * Reads and writes the cached location table through Room by building raw SQL at runtime. The SQL
 * combines optional menu-item and visited filters, an ordering list and optional paging. Public
 * methods call createAllLocationsQuery, which gets WHERE conditions from the filter builders and
 * the matching joins from baseAllLocationsQuery. The resulting RawQuery goes to a protected or
 * abstract Room method. Filter values are integers written straight into the SQL text.
 */
package com.galrelor.brandedapp.feature.location.cache.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import com.galrelor.brandedapp.core.data.cache.BaseDao
import com.galrelor.brandedapp.core.data.cache.RawQuery
import com.galrelor.brandedapp.core.data.cache.toSql
import com.galrelor.brandedapp.feature.location.data.cache.CachedLocation
import com.galrelor.brandedapp.feature.location.cache.mapper.cache
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import io.reactivex.Completable
import io.reactivex.Single

@Dao
abstract class LocationDao: BaseDao<CachedLocation>() {

    @Query("DELETE FROM location")
    abstract fun purgeLocations()

    @androidx.room.RawQuery
    protected abstract fun getAllLocations(query: RawQuery): Single<List<CachedLocation>>

    /**
     * Declaring the location entity as observed lets Room invalidate the paged data sources when
     * that table changes.
     */
    @androidx.room.RawQuery(observedEntities = [CachedLocation::class])
    protected abstract fun getAllLocationsAsDataSource(query: RawQuery): DataSource.Factory<Int, CachedLocation>

    @androidx.room.RawQuery
    abstract fun countVisitedLocations(query: RawQuery): Single<Int>


    /**
     * A join is added only when a filter needs its columns; the LEFT JOIN leaves
     * location_access.location_id NULL for locations never accessed, which the visited filter
     * tests.
     */
    private fun baseAllLocationsQuery(includeMenuItemTypes: Boolean, includeLastAccessed: Boolean, beginFilter: Boolean): String {
        val menuItemTypesJoin = if (includeMenuItemTypes) "INNER JOIN menu_item_type on menu_item_type.location_id = location.location_id" else ""
        val lastAccessedJoin = if (includeLastAccessed) "LEFT JOIN location_access on location_access.location_id = location.location_id" else ""
        val where = if (beginFilter) "WHERE" else ""
        return "SELECT * FROM location $menuItemTypesJoin $lastAccessedJoin $where "
    }
    
    private fun createAllLocationsQuery(buySeries: Int?, buyGc: Int?, visitedLocationsFilter: Boolean, orderBy: List<Pair<String, Boolean>>): RawQuery {

        // The menu-item join is needed whenever either purchase value is given, even when it is 0.
        val hasFilter = buySeries != null || buyGc != null

        val filters = mutableListOf<String>().apply {
            add(menuItemFilters(buySeries, buyGc))
            add(visitedLocationFilter(visitedLocationsFilter))
        }.asSequence().filter { it.isNotBlank() }
        // With no filters this yields blank spaces rather than an empty string, so WHERE depends
        // on isNotBlank. For example, buySeries 1 with the visited flag gives WHERE
        // (menu_item_type.series = 1) AND (location_access.location_id IS NOT NULL).
        val where = filters.joinToString(" AND ", " ", " ")
        val query = baseAllLocationsQuery(hasFilter, visitedLocationsFilter, where.isNotBlank()) + " $where ${orderBy.toSql()} "
        return RawQuery(query)
    }

    private fun createAllLocationsQueryWithLimit(
        buySeries: Int?, buyGc: Int?, visitedLocationFilter: Boolean, orderBy: List<Pair<String, Boolean>>,
        rowCount: Int, offset: Int
    ): RawQuery {
        val query = createAllLocationsQuery(buySeries, buyGc, visitedLocationFilter, orderBy)
        // a negative row count or offset means no paging
        val page = if (rowCount < 0 || offset < 0) "" else "LIMIT $rowCount OFFSET $offset"
        return RawQuery(query.query + " " + page, query.args)
    }

    /**
     * The default -1 paging values leave the result unlimited.
     */
    fun getAllLocations(
        buySeries: Int? = null, buyGc: Int? = null, visitedLocationFilter: Boolean = false,
        orderBy: List<Pair<String, Boolean>>, rowCount: Int = -1, offset: Int = -1
    ): Single<List<CachedLocation>> {
        return getAllLocations(createAllLocationsQueryWithLimit(buySeries, buyGc, visitedLocationFilter, orderBy, rowCount, offset))
    }

    fun getAllLocationsAsDataSource(buySeries: Int?, buyGc: Int?, visitedLocationFilter: Boolean, orderBy: List<Pair<String, Boolean>>): DataSource.Factory<Int, CachedLocation> {
        return getAllLocationsAsDataSource(createAllLocationsQuery(buySeries, buyGc, visitedLocationFilter, orderBy))
    }

    /**
     * Forcing the visited flag and dropping the ordering means only locations with an access row
     * that also match the purchase filters are counted.
     */
    fun countVisitedLocations(buySeries: Int?, buyGc: Int?): Single<Int> {
        val query = createAllLocationsQuery(buySeries, buyGc, true, emptyList())
        val countQuery = toCountQuery(query)
        return countVisitedLocations(countQuery)
    }

    private fun menuItemFilters(buySeries: Int?, buyGc: Int?): String {
        val filters = mutableListOf<String>()
        if (buySeries != null) {
            filters.add("menu_item_type.series = $buySeries")
        }
        if (buyGc != null) {
            filters.add("menu_item_type.gift_certificates = $buyGc")
        }
        // The two conditions are ORed inside parentheses, so the OR stays apart from the AND that
        // adds the visited filter.
        return if (filters.isNotEmpty()) filters.joinToString(" OR ", " (", ") ") else ""
    }

    fun storeLocations(locations: List<LocationEntity>): Completable {
        // The upsert runs only on subscription, and an exception from it reaches the subscriber as
        // an error.
        return Completable.fromCallable {
            upsertAll(locations.map { it.cache() })
        }
    }

    private fun visitedLocationFilter(visitedLocationFilter: Boolean): String {
        return if (!visitedLocationFilter) "" else "(location_access.location_id IS NOT NULL)"
    }

    companion object
}
