/*
 * Paging, location and SQL order-by pairs for a cached pricing-option lookup.
 */
package com.galrelor.brandedapp.feature.book.cache.query

data class FindPricingOptionCacheParam(
    val page: Int,
    val pageSize: Int,
    val locationId: Long,
    val orderBy: List<Pair<String, Boolean>>,
)
