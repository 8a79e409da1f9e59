/*
 * Flattens a LocationEntity into a CachedLocation row: nested address, state and country fields
 * become columns, and the locale is stored as its language tag.
 */
package com.galrelor.brandedapp.feature.location.cache.mapper

import com.galrelor.brandedapp.feature.location.data.cache.CachedLocation
import com.galrelor.brandedapp.feature.location.domain.LocationEntity

fun LocationEntity.cache() = CachedLocation(
    id, accountName, address.street1, address.street2, address.state.fullName, address.state.code,
    address.city, address.country.code, address.country.fullName, address.zip, geolocation?.latitude,
    geolocation?.longitude,
    businessName, locale.toLanguageTag(), description, email, phone, website
)
