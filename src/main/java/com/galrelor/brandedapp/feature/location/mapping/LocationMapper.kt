/*
 * Converts an Android Location to a GeolocationEntity, keeping only latitude and longitude and
 * dropping accuracy and altitude.
 */
package com.galrelor.brandedapp.feature.location.mapping

import android.location.Location
import com.galrelor.brandedapp.feature.location.domain.GeolocationEntity

fun Location.toDomain(): GeolocationEntity {
    return GeolocationEntity(
        latitude = this.latitude,
        longitude = this.longitude
    )
}
