/*
 * Exposes two read-only location-switch flags and declares no way to set or reset them.
 */
package com.galrelor.brandedapp.feature.location.domain.service

/**
 * Tells whether the user switched to another location: ever (until the tooltip is consumed) and
 * in the current session.
 */
interface LocationChangeSessionProvider {
    val hasChangedLocations: Boolean
    val hasChangedLocationInCurrentSession: Boolean
}
