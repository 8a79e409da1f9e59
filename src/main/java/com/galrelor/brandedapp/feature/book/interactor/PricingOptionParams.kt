/*
 * Turns a top-services request into a search for the first page of pricing options at the same
 * location, with sort keys CATEGORY_NAME then NAME, both flagged true.
 */
package com.galrelor.brandedapp.feature.book.interactor

import com.galrelor.brandedapp.feature.book.category.OptionField
import com.galrelor.brandedapp.feature.book.param.FindPricingOptionParam
import com.galrelor.brandedapp.feature.book.param.GetTopServicesParam

fun GetTopServicesParam.toFindPricingOptionParam(): FindPricingOptionParam {
    val sorting: List<Pair<OptionField, Boolean>> = listOf(Pair(OptionField.CATEGORY_NAME, true),
            Pair(OptionField.NAME, true))
    // One extra row is requested beyond the limit; with limit 5, pageSize is 6.
    return FindPricingOptionParam(page = 0, pageSize = limit + 1, locationId = locationId,
            sortBy = sorting)
}
