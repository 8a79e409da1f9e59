package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonClass

/**
 * A location as the API sends it; the property names are the JSON keys and every field may be
 * absent.
 */
@JsonClass(generateAdapter = true)
class Location(
    val LocationId: Int?,
    val Name: String?,
    val AccountName: String?,
    val Description: String?,
    val Email: String?,
    val PhoneNumber: String?,
    val WebSite: String?,
    val Address: Address?,
    val Longitude: Double?,
    val Latitude: Double?,
    val Currency: String?,
    val Locale: String?
)
