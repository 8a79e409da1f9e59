package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonClass

/**
 * Postal address of a remote location; state is the state code as the API sends it.
 */
@JsonClass(generateAdapter = true)
class Address(
    val city: String?,
    val country: Country?,
    val state: String?,
    val street1: String?,
    val street2: String?,
    val zip: String?
)
