/*
 * Converts an Android Address into a domain GeolocationEntity that keeps only its latitude and
 * longitude.
 */
package com.galrelor.brandedapp.feature.location.geo.mapper

import android.location.Address
import com.galrelor.brandedapp.feature.location.domain.GeolocationEntity

fun Address.toEntity() = GeolocationEntity(
  latitude = latitude, longitude = longitude
)
