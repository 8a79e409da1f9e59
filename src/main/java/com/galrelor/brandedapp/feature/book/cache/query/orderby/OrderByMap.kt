/*
 * Converts a pricing-option search param into its cache form, turning each sort field into a
 * column name paired with its ascending flag; a null sortBy yields no ordering.
 */
package com.galrelor.brandedapp.feature.book.cache.query.orderby

import com.galrelor.brandedapp.feature.book.cache.query.FindPricingOptionCacheParam
import com.galrelor.brandedapp.feature.book.category.OptionField
import com.galrelor.brandedapp.feature.book.param.FindPricingOptionParam

fun FindPricingOptionParam.toCache(): FindPricingOptionCacheParam {
    return FindPricingOptionCacheParam(
        page,
        pageSize,
        locationId,
        this.sortBy?.map { (option, ascending) ->
            option.toOrderPair(ascending)
        } ?: emptyList(),
    )
}

/**
 * The when has no else branch, so a new OptionField value won't compile until it maps to a column.
 */
private fun OptionField.toOrderPair(ascending: Boolean): Pair<String, Boolean> {
    val name = when (this) {
        OptionField.ID -> "pricing_option_id"
        OptionField.NAME -> "name"
        OptionField.CATEGORY_NAME -> "category_name"
    }
    return name to ascending
}
