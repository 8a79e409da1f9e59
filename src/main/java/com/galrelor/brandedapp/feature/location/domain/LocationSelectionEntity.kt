/*
 * Records the chosen location's id, account name and location name together.
 */
package com.galrelor.brandedapp.feature.location.domain

data class LocationSelectionEntity(
    val selectedLocationId: Long,
    val selectedAccountName: String,
    val selectedLocationName: String
)
