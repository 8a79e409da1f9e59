package com.galrelor.brandedapp.feature.location.data.remote

/**
 * Country of a remote address, given by id and name.
 */
class Country(
    val id: Int?,
    val name: String?
)
