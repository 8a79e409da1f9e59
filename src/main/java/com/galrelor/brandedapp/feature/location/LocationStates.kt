/*
 * Counts distinct states among locations, keyed by state full name.
 */
package com.galrelor.brandedapp.feature.location

import com.galrelor.brandedapp.feature.location.domain.LocationEntity

fun List<LocationEntity>.countStates(): Int =
        distinctBy { it.address.state.fullName }.count()
