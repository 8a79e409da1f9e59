/*
 * Pairs one location with two flags, hasSocialMediaAccounts and selectStaff, compared by value.
 */
package com.galrelor.brandedapp.feature.location.distance.result

import com.galrelor.brandedapp.feature.location.domain.LocationEntity

data class LocationDetails(
    val location: LocationEntity,
    val hasSocialMediaAccounts: Boolean,
    val selectStaff: Boolean
)
