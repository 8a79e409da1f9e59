/*
 * Reads and writes cached pricing options as Room queries over pricing_option joined to
 * pricing_option_category. One base raw query carries the join, the bookable_online and location
 * filters, and the caller's ordering. The paged find appends LIMIT/OFFSET to it and the count
 * wraps it, so both see the same rows. Results come back as Flowables that Room re-emits when the
 * observed tables change.
 */
package com.galrelor.brandedapp.feature.book.cache.dao

import androidx.room.Dao
import androidx.room.Query
import com.galrelor.brandedapp.core.data.cache.BaseDao
import com.galrelor.brandedapp.core.data.cache.RawQuery
import com.galrelor.brandedapp.core.data.cache.toSql
import com.galrelor.brandedapp.feature.book.cache.CachedPricingOption
import com.galrelor.brandedapp.feature.book.cache.JoinPricingOption
import com.galrelor.brandedapp.feature.book.cache.mapper.toCache
import com.galrelor.brandedapp.feature.book.category.PricingOptionEntity
import io.reactivex.Flowable

@Dao
abstract class PricingOptionDao : BaseDao<CachedPricingOption>() {
    /**
     * The args array must follow the order of the ? placeholders: bookableOnline first, then
     * locationId. The INNER JOIN drops options whose f_category_id has no category row.
     */
    private fun createFindPricingOptionsDataSourceQuery(
        orderBy: List<Pair<String, Boolean>>,
        locationId: Long,
        bookableOnline: Boolean,
    ) = RawQuery(
        "SELECT * FROM pricing_option INNER JOIN pricing_option_category ON f_category_id = category_id WHERE bookable_online = (?) AND pricing_option.location_id = (?) " +
            orderBy.toSql(),
        arrayOf(bookableOnline, locationId),
    )

    fun findPricingOptions(
        offset: Int,
        rowCount: Int,
        orderBy: List<Pair<String, Boolean>>,
        locationId: Long,
        bookableOnline: Boolean,
    ): Flowable<List<JoinPricingOption>> {
        return findPricingOptions(
            createFindPricingOptionsQuery(
                offset,
                rowCount,
                orderBy,
                locationId,
                bookableOnline,
            ),
        )
    }

    /**
     * Counts the rows of the unpaged base query, which are the rows findPricingOptions pages
     * through.
     */
    fun countFindPricingOptions(
        orderBy: List<Pair<String, Boolean>>,
        locationId: Long,
        bookableOnline: Boolean,
    ): Flowable<Int> = countJoinPricingOption(toCountQuery(createFindPricingOptionsDataSourceQuery(orderBy, locationId, bookableOnline)))

    /**
     * Observing JoinPricingOption makes Room watch the tables of its embedded classes.
     */
    @androidx.room.RawQuery(observedEntities = [JoinPricingOption::class])
    protected abstract fun countJoinPricingOption(query: RawQuery): Flowable<Int>

    @androidx.room.RawQuery(observedEntities = [JoinPricingOption::class])
    protected abstract fun findPricingOptions(query: RawQuery): Flowable<List<JoinPricingOption>>

    private fun createFindPricingOptionsQuery(
        offset: Int,
        rowCount: Int,
        orderBy: List<Pair<String, Boolean>>,
        locationId: Long,
        bookableOnline: Boolean,
    ): RawQuery {
        val query = createFindPricingOptionsDataSourceQuery(orderBy, locationId, bookableOnline)

        // LIMIT must follow the ORDER BY that toSql produced; for example, rowCount 20 with offset
        // 40 returns matched rows 41 to 60.
        return RawQuery(query.query + " LIMIT $rowCount OFFSET $offset", query.args)
    }

    /**
     * Store all [pricingOptions] for the given [locationId] in the cache.
     */
    fun storePricingOptions(locationId: Long, pricingOptions: List<PricingOptionEntity>) {
        val cache = pricingOptions.map { it.toCache(locationId) }
        upsertAll(cache)
    }

    @Query("DELETE FROM pricing_option")
    abstract fun purgePricingOptions()

    companion object
}
