package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonClass

/**
 * Country of a remote address, given by id and name.
 */
@JsonClass(generateAdapter = true)
class Country(
    val id: Int?,
    val name: String?
)
