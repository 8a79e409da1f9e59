/*
 * Returns each distinct category of the pricing options once; order follows the HashSet, not the
 * input.
 */
package com.galrelor.brandedapp.feature.book.category

fun Iterable<PricingOptionEntity>.extractCategories(): List<CategoryOptionEntity> =
        HashSet<CategoryOptionEntity>().apply {
            for (pricingOption: PricingOptionEntity in this@extractCategories) {
                add(pricingOption.category)
            }
        }.toList()
