/*
 * Carries paging, ordering and filter values for the location cache query; only page and pageSize
 * lack defaults.
 */
package com.galrelor.brandedapp.feature.location.cache.param

data class GetAllLocationsCacheParam(
    val page: Int,
    val pageSize: Int,
    val orderBy: List<Pair<String, Boolean>> = emptyList(),
    val visitedFilter: Boolean = false,
    val buySeries: Int? = null,
    val buyGc: Int? = null
)
