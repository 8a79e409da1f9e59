/*
 * Caches pricing-option categories per location: it stores mapped domain categories, observes how
 * many a location has, and clears the table.
 */
package com.galrelor.brandedapp.feature.book.cache.dao

import androidx.room.Dao
import androidx.room.Query
import com.galrelor.brandedapp.core.data.cache.BaseDao
import com.galrelor.brandedapp.feature.book.cache.PricingOptionCategory
import com.galrelor.brandedapp.feature.book.cache.mapper.toCache
import com.galrelor.brandedapp.feature.book.category.CategoryOptionEntity
import io.reactivex.Flowable

@Dao
abstract class PricingOptionCategoryDao : BaseDao<PricingOptionCategory>() {
    /**
     * Every category is tagged with the given locationId before being passed to upsertAll.
     */
    fun storeCategories(locationId: Long, categories: List<CategoryOptionEntity>) {
        val cache = categories.map { it.toCache(locationId) }
        upsertAll(cache)
    }

    @Query("SELECT count(*) FROM pricing_option_category WHERE location_id = :locationId")
    abstract fun countCategories(locationId: Long): Flowable<Int>

    /**
     * Deletes the categories of all locations, not just one.
     */
    @Query("DELETE FROM pricing_option_category")
    abstract fun purgeCategories()

    companion object
}
