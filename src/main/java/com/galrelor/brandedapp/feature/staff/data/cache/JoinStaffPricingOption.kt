/*
 * Pairs a cached staff pricing option with its parent category rows as one cache entry, whose
 * timestamp is the option's own timestamp; equality and hashing cover both parts.
 */
package com.galrelor.brandedapp.feature.staff.data.cache

import com.galrelor.brandedapp.core.data.cache.BaseCache
import com.galrelor.brandedapp.feature.book.cache.PricingOptionCategory

class JoinStaffPricingOption : BaseCache {
    /**
     * Both lateinit fields must be set before timestamp, equals or hashCode is used, or the access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var staffPricingOption: CachedStaffPricingOption
    lateinit var parentCategory: List<PricingOptionCategory>

    override val timestamp: Long
        get() = staffPricingOption.timestamp

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a subclass instance never equals this one.
        if (javaClass != other?.javaClass) return false

        other as JoinStaffPricingOption

        if (staffPricingOption != other.staffPricingOption) return false
        if (parentCategory != other.parentCategory) return false

        return true
    }

    override fun hashCode(): Int {
        var result = staffPricingOption.hashCode()
        result = 31 * result + parentCategory.hashCode()
        return result
    }
}
