/*
 * Room DAO for cached staff pricing options joined to their categories. The public finders build
 * one raw SQL query with a filter on the bookable flag, staff id and location id, plus the ORDER
 * BY from orderBy.toSql(). That query then goes to the generated raw-query methods to produce a
 * paging factory, a single LIMIT/OFFSET page or a row count. Because of observedEntities, the
 * results re-emit when the tables behind JoinStaffPricingOption change. Writes go through the
 * inherited upsertAll.
 */
package com.galrelor.brandedapp.feature.staff.cache.service

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import com.galrelor.brandedapp.core.data.cache.BaseDao
import com.galrelor.brandedapp.core.data.cache.RawQuery as ChainSQLiteQuery
import com.galrelor.brandedapp.core.data.cache.toSql
import com.galrelor.brandedapp.feature.staff.data.cache.CachedStaffPricingOption
import com.galrelor.brandedapp.feature.staff.data.cache.JoinStaffPricingOption
import com.galrelor.brandedapp.feature.staff.data.cache.mapper.toCache
import com.galrelor.brandedapp.feature.staff.domain.model.StaffPricingOptionEntity
import io.reactivex.Flowable

@Dao
abstract class StaffPricingOptionDao : BaseDao<CachedStaffPricingOption>() {

    /**
     * Room generates this method; the returned factory serves pages of the same filtered, ordered
     * query.
     */
    @Transaction
    @RawQuery(observedEntities = [JoinStaffPricingOption::class])
    protected abstract fun findPricingOptionsDataSource(query: ChainSQLiteQuery): DataSource.Factory<Int, JoinStaffPricingOption>

    @Transaction
    @RawQuery(observedEntities = [JoinStaffPricingOption::class])
    protected abstract fun findPricingOptions(query: ChainSQLiteQuery): Flowable<List<JoinStaffPricingOption>>

    @Transaction
    @RawQuery(observedEntities = [JoinStaffPricingOption::class])
    protected abstract fun countJoinStaffPricingOption(query: ChainSQLiteQuery): Flowable<Int>

    /**
     * Clears every cached row, whatever its location or staff.
     */
    @Query("DELETE FROM staff_pricing_option")
    abstract fun purgePricingOptions()

    fun findPricingOptions(
        offset: Int,
        rowCount: Int,
        orderBy: List<Pair<String, Boolean>>,
        locationId: Long,
        staffId: Long,
        bookableOnline: Boolean
    ) : Flowable<List<JoinStaffPricingOption>> {

        return findPricingOptions(
            createFindPricingOptionsQuery(
                offset,
                rowCount,
                orderBy,
                locationId,
                staffId,
                bookableOnline
            )
        )
    }

    fun findPricingOptionsDataSource(
        orderBy: List<Pair<String, Boolean>>,
        locationId: Long,
        staffId: Long,
        bookableOnline: Boolean
    ) : DataSource.Factory<Int, JoinStaffPricingOption> =
        findPricingOptionsDataSource(createFindPricingOptionsDataSourceQuery(orderBy, locationId, staffId, bookableOnline))

    // Same query as the data source one, restricted to a single page
    private fun createFindPricingOptionsQuery(
        offset: Int,
        rowCount: Int,
        orderBy: List<Pair<String, Boolean>>,
        locationId: Long,
        staffId: Long,
        bookableOnline: Boolean
    ): ChainSQLiteQuery {

        // The base query already ends with its ORDER BY, so LIMIT and OFFSET can go after it; for
        // example, rowCount 20 with offset 40 yields rows 41 to 60.
        val originalQuery = createFindPricingOptionsDataSourceQuery(orderBy, locationId, staffId, bookableOnline)
        return ChainSQLiteQuery(
            "${originalQuery.query} LIMIT $rowCount OFFSET $offset",
            originalQuery.args
        )
    }

    private fun createFindPricingOptionsDataSourceQuery(
        orderBy: List<Pair<String, Boolean>>,
        locationId: Long,
        staffId: Long,
        bookableOnline: Boolean
    ): ChainSQLiteQuery {

        // Arguments bind in placeholder order (bookable flag, staff id, location id), so
        // reordering the WHERE clauses means reordering the array too. location_id is qualified
        // with the table name so it reads staff_pricing_option's column.
        return ChainSQLiteQuery(
            "SELECT * FROM staff_pricing_option INNER JOIN pricing_option_category ON f_category_id = category_id " +
                    "WHERE bookable_online = (?) " +
                    "AND staff_id = (?) " +
                    "AND staff_pricing_option.location_id = (?) ${orderBy.toSql()}",
            arrayOf<Any?>(
                bookableOnline,
                staffId,
                locationId
            )
        )

    }

    /**
     * Reuses the same filtered query through toCountQuery, so the count follows the same filters
     * as the rows the data source pages through.
     */
    fun countFindPricingOptions(
        orderBy: List<Pair<String, Boolean>>,
        locationId: Long,
        staffId: Long,
        bookableOnline: Boolean
    ) : Flowable<Int> = countJoinStaffPricingOption(
        toCountQuery(createFindPricingOptionsDataSourceQuery(
            orderBy,
            locationId,
            staffId,
            bookableOnline
        ))
    )

    fun storePricingOptions(locationId: Long, pricingOptions: List<StaffPricingOptionEntity>) {
        // The timestamp is read once for each element inside map, so entities stored in one call
        // can get slightly different times.
        pricingOptions.map { it.toCache(System.currentTimeMillis()) }
            .also { upsertAll(it) }
    }

    companion object
}
