package com.galrelor.brandedapp.core.location.mode.model

/**
 * Signals the current app location mode and its first location info.
 */
data class LocationMode(
    val isSingleLocation: Boolean,
    val firstLocationId: Long,
    val firstLocationAccountName: String
)
