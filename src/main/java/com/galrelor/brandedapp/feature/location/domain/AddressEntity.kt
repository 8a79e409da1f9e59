/*
 * Postal address value type whose state and country each pair a code with a name.
 */
package com.galrelor.brandedapp.feature.location.domain

data class AddressEntity(
    val city: String,
    val country: CountryEntity,
    val state: StateEntity,
    val street1: String,
    val street2: String,
    val zip: String
)
