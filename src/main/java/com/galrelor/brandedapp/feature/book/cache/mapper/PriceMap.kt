/*
 * Rebuilds a PriceEntity from the stored decimal string and currency code; an unknown code makes
 * Currency.getInstance throw.
 */
package com.galrelor.brandedapp.feature.book.cache.mapper

import com.galrelor.brandedapp.core.model.PriceEntity
import com.galrelor.brandedapp.feature.book.cache.CachedPricingOption
import java.util.Currency

fun CachedPricingOption.toPriceEntity() =
    PriceEntity(price.toBigDecimal(), Currency.getInstance(this.currency))
