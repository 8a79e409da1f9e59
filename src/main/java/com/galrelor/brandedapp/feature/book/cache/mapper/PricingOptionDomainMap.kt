/*
 * Rebuilds a domain pricing option from a joined row, reversing the cache mapping: stored minutes
 * become a Duration, the price goes through toPriceEntity, and the category comes from the joined
 * category columns.
 */
package com.galrelor.brandedapp.feature.book.cache.mapper

import com.galrelor.brandedapp.feature.book.cache.JoinPricingOption
import com.galrelor.brandedapp.feature.book.category.CategoryOptionEntity
import com.galrelor.brandedapp.feature.book.category.PricingOptionEntity
import org.threeten.bp.Duration

fun JoinPricingOption.toDomain(): PricingOptionEntity {
    // Built but never used
    CategoryOptionEntity(-1L, pricingOption.locationId, "")
    return PricingOptionEntity(
        pricingOption.pricingOptionId,
        pricingOption.name,
        pricingOption.description,
        Duration.ofMinutes(pricingOption.duration.toLong()),
        pricingOption.toPriceEntity(),
        parentCategory.toDomain(),
        pricingOption.isBookableOnline,
    )
}
