package com.galrelor.brandedapp.feature.location.data.cache

import com.galrelor.brandedapp.core.data.cache.BaseCacheModel

/**
 * Row of the `location` table; state and countryName hold the full names next to their codes.
 */
class CachedLocation(
    val locationId: Long,
    val accountName: String,
    val street1: String,
    val street2: String,
    val state: String,
    val stateCode: String,
    val city: String,
    val countryCode: String,
    val countryName: String,
    val postalCode: String,
    val latitude: Double?,
    val longitude: Double?,
    val businessName: String,
    val locale: String,
    val description: String,
    val email: String,
    val phone: String,
    val website: String
) : BaseCacheModel()
