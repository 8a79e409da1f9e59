package com.galrelor.brandedapp.feature.location.cache.mapper

import com.galrelor.brandedapp.feature.location.data.cache.CachedLocation
import com.galrelor.brandedapp.feature.location.domain.LocationEntity

/**
 * Argument order must match the CachedLocation constructor; a missing geolocation stores null
 * latitude and longitude.
 */
fun LocationEntity.cache() = CachedLocation(
    id, accountName, address.street1, address.street2, address.state.code, address.state.fullName,
    address.city, address.country.fullName, address.country.code, address.zip, geolocation?.latitude,
    geolocation?.longitude,
    businessName, locale.toLanguageTag(), description, email, phone, website
)
