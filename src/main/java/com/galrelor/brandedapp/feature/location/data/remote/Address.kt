package com.galrelor.brandedapp.feature.location.data.remote

/**
 * Postal address of a remote location; state is the state code as the API sends it.
 */
class Address(
    val city: String?,
    val country: Country?,
    val state: String?,
    val street1: String?,
    val street2: String?,
    val zip: String?
)
