/*
 * Paged location query in which page and pageSize sit beside the filter list and both buy flags,
 * which are passed up to LocationsFilterParam unchanged.
 */
package com.galrelor.brandedapp.feature.location.domain.param

import com.galrelor.brandedapp.feature.location.domain.LocationFilter

/**
 * Open so that GetViewedLocationsParam can extend it.
 */
open class GetLocationsParam(
    val page: Int,
    val pageSize: Int,
    filters: List<Pair<LocationFilter, Boolean>>? = null,
    isBuySeries: Boolean? = null,
    isBuyGc: Boolean? = null,
) : LocationsFilterParam(filters = filters, buySeries = isBuySeries, buyGc = isBuyGc)
