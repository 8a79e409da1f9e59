/*
 * Maps a cached category back to the domain type, keeping its id, location and name.
 */
package com.galrelor.brandedapp.feature.book.cache.mapper

import com.galrelor.brandedapp.feature.book.cache.PricingOptionCategory
import com.galrelor.brandedapp.feature.book.category.CategoryOptionEntity

fun PricingOptionCategory.toDomain() = CategoryOptionEntity(categoryId, locationId, categoryName)
