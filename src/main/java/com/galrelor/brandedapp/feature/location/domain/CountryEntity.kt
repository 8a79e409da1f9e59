/*
 * Holds a country's display name together with its code.
 */
package com.galrelor.brandedapp.feature.location.domain

data class CountryEntity(
    val fullName: String,
    val code: String
)
