/*
 * Collects the distinct categories of the pricing options in a hash set, so the order of the
 * returned list is unspecified.
 */
package com.galrelor.brandedapp.feature.staff.domain.model

import com.galrelor.brandedapp.feature.book.category.CategoryOptionEntity

fun Iterable<StaffPricingOptionEntity>.extractCategories(): List<CategoryOptionEntity> {

    return hashSetOf<CategoryOptionEntity>().let { categories ->
        forEach {
            categories.add(it.category)
        }
        categories
    }.toList()

}
