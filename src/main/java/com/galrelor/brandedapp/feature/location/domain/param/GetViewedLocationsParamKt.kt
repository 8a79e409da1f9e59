/*
 * Copies a viewed-locations query with new paging and keeps both buy flags.
 */
package com.galrelor.brandedapp.feature.location.domain.param

fun GetViewedLocationsParam.withPage(page: Int, pageSize: Int) =
        GetViewedLocationsParam(page, pageSize, buySeries, buyGc)
