/*
 * Describes one business location with its address, locale and contact fields; geolocation may be
 * null, so distance needs a check first.
 */
package com.galrelor.brandedapp.feature.location.domain

import java.util.Locale

data class LocationEntity(
    val id: Long,
    val accountName: String,
    val address: AddressEntity,
    val businessName: String,
    val locale: Locale,
    val description: String,
    val email: String,
    val phone: String,
    val website: String,
    val geolocation: GeolocationEntity?
)
