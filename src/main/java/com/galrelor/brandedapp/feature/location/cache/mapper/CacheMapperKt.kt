package com.galrelor.brandedapp.feature.location.cache.mapper

import com.galrelor.brandedapp.feature.location.cache.param.GetAllLocationsCacheParam
import com.galrelor.brandedapp.feature.location.domain.LocationFilter
import com.galrelor.brandedapp.feature.location.domain.param.GetLocationsParam

/**
 * The visited filter is always switched on, and the menu item flags are mapped true to 1 and
 * false to 0.
 */
fun GetLocationsParam.cache() = GetAllLocationsCacheParam(
    page,
    pageSize,
    filters?.map {
        // Each filter's Boolean travels unchanged next to its column name as the second element of
        // the orderBy pair.
        it.first.toOrderBy() to it.second
    } ?: emptyList(),
    true,
    buySeries?.let { if (it) 1 else 0 },
    buyGc?.let { if (it) 1 else 0 }
)
/**
 * Returned names are cached column names placed straight into ORDER BY.
 */
fun LocationFilter.toOrderBy(): String {
    return when (this) {
        LocationFilter.ID -> "location_id"
        LocationFilter.NAME -> "business_name"
        LocationFilter.COUNTRY -> "country_name"
        LocationFilter.STATE -> "state"
    }
}
