/*
 * Holds a state or region's display name together with its code.
 */
package com.galrelor.brandedapp.feature.location.domain

data class StateEntity(
    val fullName: String,
    val code: String
)
