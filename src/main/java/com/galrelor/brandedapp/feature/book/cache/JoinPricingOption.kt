/*
 * Joined Room row of a cached pricing option and its category, whose columns carry a category_
 * prefix; the timestamp is the option's.
 */
package com.galrelor.brandedapp.feature.book.cache

import androidx.room.Embedded
import com.galrelor.brandedapp.core.data.cache.Timestamped

data class JoinPricingOption(
    @Embedded
    val pricingOption: CachedPricingOption,
    @Embedded(prefix = "category_")
    val parentCategory: PricingOptionCategory,
) : Timestamped {
    override val timestamp get() = pricingOption.timestamp
}
