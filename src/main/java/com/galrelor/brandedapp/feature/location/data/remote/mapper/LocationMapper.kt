package com.galrelor.brandedapp.feature.location.data.remote.mapper

import com.galrelor.brandedapp.feature.location.data.remote.Location
import com.galrelor.brandedapp.feature.location.domain.AddressEntity
import com.galrelor.brandedapp.feature.location.domain.CountryEntity
import com.galrelor.brandedapp.feature.location.domain.GeolocationEntity
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import com.galrelor.brandedapp.feature.location.domain.StateEntity
import java.util.Locale

fun Location.domain(): LocationEntity {
    // A missing id fails the whole mapping; a non-numeric id throws from toLong.
    val id = (id ?: throw IllegalStateException("Location has no viable LocationId")).toLong()
    val locale = extractLocale()
    val address = extractAddress()

    // Geolocation exists only when both latitude and longitude are present.
    val geolocation = latitude?.let { lat -> longitude?.let { lng -> GeolocationEntity(lat, lng) } }

    return LocationEntity(
        accountName = accountName ?: "",
        address = address,
        businessName = businessName ?: "",
        id = id,
        locale = locale,
        description = description ?: "",
        email = email ?: "",
        phone = phone ?: "",
        website = website ?: "",
        geolocation = geolocation
    )
}

/**
 * With no address, every part is empty so callers never see a null address.
 */
fun Location.extractAddress(): AddressEntity =
    address?.domain()
        ?: AddressEntity(
            "",
            CountryEntity("", ""),
            StateEntity("", ""),
            "",
            "",
            ""
        )

/**
 * A null locale throws; a malformed tag does not, as forLanguageTag yields a best-effort Locale.
 */
fun Location.extractLocale(): Locale {
    return (locale ?: throw IllegalStateException("The Locale value is null from the API response")).let {
        Locale.forLanguageTag(it)
    }
}
