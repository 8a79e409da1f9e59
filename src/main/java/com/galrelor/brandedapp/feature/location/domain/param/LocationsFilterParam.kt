/*
 * Optional filter values, each paired with a Boolean, plus the buySeries and buyGc flags, all null
 * by default.
 */
package com.galrelor.brandedapp.feature.location.domain.param

import com.galrelor.brandedapp.feature.location.domain.LocationFilter

open class LocationsFilterParam(
        val filters: List<Pair<LocationFilter, Boolean>>? = null,
        val buySeries: Boolean? = null,
        val buyGc: Boolean? = null
)
