package com.galrelor.brandedapp.feature.appointments.presentation

import java.io.Serializable

/**
 * The location of an appointment as shown on its card; detailedName is the account name the
 * booking pages are addressed by.
 */
data class LocationDetails(
    val name: String,
    val detailedName: String,
    val phone: String,
    val address: String
) : Serializable
