/*
 * Query for viewed locations that always sends an empty, non-null filter list and defaults
 * pageSize to 25.
 */
package com.galrelor.brandedapp.feature.location.domain.param

class GetViewedLocationsParam(
        page: Int,
        pageSize: Int = 25,
        buySeries: Boolean? = null,
        buyGc: Boolean? = null
) : GetLocationsParam(page, pageSize, emptyList(), isBuySeries = buySeries, isBuyGc = buyGc) {
    companion object
}
