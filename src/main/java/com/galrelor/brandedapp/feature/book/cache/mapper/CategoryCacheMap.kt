/*
 * Maps a domain category to its cache row, tagging it with the location that owns it.
 */
package com.galrelor.brandedapp.feature.book.cache.mapper

import com.galrelor.brandedapp.feature.book.cache.PricingOptionCategory
import com.galrelor.brandedapp.feature.book.category.CategoryOptionEntity

fun CategoryOptionEntity.toCache(locationId: Long) =
    PricingOptionCategory(this.id, locationId, this.name)
