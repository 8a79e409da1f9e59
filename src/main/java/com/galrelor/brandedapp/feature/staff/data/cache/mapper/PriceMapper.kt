/*
 * Turns a cached option's stored price string and currency code back into a PriceEntity.
 */
package com.galrelor.brandedapp.feature.staff.data.cache.mapper

import com.galrelor.brandedapp.core.model.PriceEntity
import com.galrelor.brandedapp.feature.staff.data.cache.CachedStaffPricingOption
import java.util.Currency

fun CachedStaffPricingOption.toPriceEntity(): PriceEntity {
    // Throws if the price string is not a decimal or the currency code is unknown.
    return PriceEntity(
        price = this.price.toBigDecimal(),
        currency = Currency.getInstance(this.currency)
    )
}
