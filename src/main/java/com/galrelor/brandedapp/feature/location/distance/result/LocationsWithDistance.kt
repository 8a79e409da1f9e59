/*
 * Holds the location list and the user location, which is null whenever the list is unsorted.
 */
package com.galrelor.brandedapp.feature.location.distance.result

import com.galrelor.brandedapp.feature.location.domain.GeolocationEntity
import com.galrelor.brandedapp.feature.location.domain.LocationEntity

data class LocationsWithDistance(val userLocation: GeolocationEntity?, val locations: List<LocationEntity>)
