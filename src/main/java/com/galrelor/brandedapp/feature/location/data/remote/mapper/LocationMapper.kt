/*
 * Maps a raw API Location into a LocationEntity. LocationId and Locale are required and throw
 * IllegalStateException when null. Text fields default to empty strings, and a missing address
 * becomes an all-blank AddressEntity.
 */
package com.galrelor.brandedapp.feature.location.data.remote.mapper

import com.galrelor.brandedapp.feature.location.data.remote.Location
import com.galrelor.brandedapp.feature.location.domain.AddressEntity
import com.galrelor.brandedapp.feature.location.domain.CountryEntity
import com.galrelor.brandedapp.feature.location.domain.GeolocationEntity
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import com.galrelor.brandedapp.feature.location.domain.StateEntity
import java.util.Locale

fun Location.domain(): LocationEntity {
    val id = (LocationId ?: throw IllegalStateException("Location has no viable LocationId")).toLong()
    val locale = extractLocale()
    val address = extractAddress()

    // A geolocation is built only when both coordinates are present; if either one is missing it
    // stays null.
    val geolocation = Latitude?.let { lat -> Longitude?.let { lng -> GeolocationEntity(lat, lng) } }

    return LocationEntity(
        accountName = AccountName ?: "",
        address = address,
        businessName = Name ?: "",
        id = id,
        locale = locale,
        description = Description ?: "",
        email = Email ?: "",
        phone = PhoneNumber ?: "",
        website = WebSite ?: "",
        geolocation = geolocation
    )
}

fun Location.extractAddress(): AddressEntity =
    this.Address?.domain()
        ?: AddressEntity(
            "",
            CountryEntity("", ""),
            StateEntity("", ""),
            "",
            "",
            ""
        )

fun Location.extractLocale(): Locale {
    return (this.Locale ?: throw IllegalStateException("The Locale value is null from the API response")).let {
        // Tags use hyphens, as in "en-US". Ill-formed text does not throw; it yields a partial or
        // empty Locale instead.
        java.util.Locale.forLanguageTag(it)
    }
}
