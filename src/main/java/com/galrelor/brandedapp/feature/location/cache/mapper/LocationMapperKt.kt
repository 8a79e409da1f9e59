/*
 * Rebuilds a LocationEntity from a flat CachedLocation row, nesting country and state inside an
 * address. The stored language tag is turned back into a Locale, reversing the flattening done
 * when caching.
 */
package com.galrelor.brandedapp.feature.location.cache.mapper

import com.galrelor.brandedapp.feature.location.data.cache.CachedLocation
import com.galrelor.brandedapp.feature.location.domain.AddressEntity
import com.galrelor.brandedapp.feature.location.domain.CountryEntity
import com.galrelor.brandedapp.feature.location.domain.GeolocationEntity
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import com.galrelor.brandedapp.feature.location.domain.StateEntity
import java.util.Locale

fun CachedLocation.domain(): LocationEntity {
    // A geolocation is created only when both latitude and longitude are non-null; if either is
    // missing the entity gets null.
    val geolocation = latitude?.let { lat ->
        longitude?.let { lon ->
            GeolocationEntity(lat, lon)
        }
    }
    val country = CountryEntity(countryName, countryCode)
    val state = StateEntity(this.state, stateCode)
    val address = AddressEntity(city, country, state, street1, street2, postalCode)
    return LocationEntity(
        locationId, accountName, address, businessName, Locale.forLanguageTag(locale), description, email, phone,
        website, geolocation
    )
}
