package com.galrelor.brandedapp.feature.location.domain.param

import com.galrelor.brandedapp.feature.location.domain.LocationFilter

/**
 * Filter set for the whole location list: each filter maps to true for ascending order, applied
 * in the map's order.
 */
class GetAllLocationsParam(
    filters: Map<LocationFilter, Boolean>,
    buySeries: Boolean? = null,
    buyGc: Boolean? = null
) : LocationsFilterParam(filters = filters.toList(), buySeries = buySeries, buyGc = buyGc)
