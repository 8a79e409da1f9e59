/*
 * Flattens a pricing option into its cache row for one location: price as plain decimal text
 * without exponent, currency code, whole minutes, category id.
 */
package com.galrelor.brandedapp.feature.book.cache.mapper

import com.galrelor.brandedapp.feature.book.cache.CachedPricingOption
import com.galrelor.brandedapp.feature.book.category.PricingOptionEntity

fun PricingOptionEntity.toCache(locationId: Long) = CachedPricingOption(
    id,
    locationId,
    name,
    description,
    price.price.toPlainString(),
    price.currency.currencyCode,
    duration.toMinutes().toInt(),
    category.id,
    bookable,
)
