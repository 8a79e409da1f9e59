/*
 * Turns a lookup option into a location's category option, substituting -1 for a missing id and an
 * empty name.
 */
package com.galrelor.brandedapp.feature.book.data.remote.mapping

import com.galrelor.brandedapp.core.data.remote.LookupOption
import com.galrelor.brandedapp.feature.book.category.CategoryOptionEntity

internal fun LookupOption.toPricingOptionCategory(locationId: Long) = CategoryOptionEntity(
        id = this.id?.toLong() ?: -1L,
        locationId = locationId,
        name = this.name ?: ""
)
