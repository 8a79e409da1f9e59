/*
 * Holds paging, location and optional sort settings for a pricing option search.
 */
package com.galrelor.brandedapp.feature.book.param

import com.galrelor.brandedapp.feature.book.category.OptionField

data class FindPricingOptionParam(
    val page: Int,
    val pageSize: Int = 25,
    val locationId: Long,
    val sortBy: List<Pair<OptionField, Boolean>>? = null
) {

    /**
     * Left empty so extension functions can be declared on the companion.
     */
    companion object
}
