/*
 * Flattens a domain staff pricing option into its cache row with the caller's timestamp, storing
 * price as a plain decimal string and currency as its code.
 */
package com.galrelor.brandedapp.feature.staff.data.cache.mapper

import com.galrelor.brandedapp.feature.staff.data.cache.CachedStaffPricingOption
import com.galrelor.brandedapp.feature.staff.domain.model.StaffPricingOptionEntity

fun StaffPricingOptionEntity.toCache(timestamp: Long): CachedStaffPricingOption {
    // Duration keeps only whole minutes, so 90 seconds is stored as 1; toPlainString avoids
    // exponent notation, which toBigDecimal parses back when the row is read.
    return CachedStaffPricingOption(
        pricingOptionId = this.id,
        price = this.price.price.toPlainString(),
        currency = this.price.currency.currencyCode,
        locationId = this.category.locationId,
        timestamp = timestamp,
        description = this.description,
        name = this.name,
        staffId = this.staffId,
        duration = this.duration.toMinutes().toInt(),
        categoryId = this.category.id,
        isBookableOnline = this.isOnline
    )
}
