/*
 * Builds a fresh map of location analytics parameters on each call. The map holds the current
 * location-permission state, the location guid from ConfigurationRepository and a fixed internal
 * version string.
 */
package com.galrelor.brandedapp.core.analytics.location

import android.app.Application
import com.galrelor.brandedapp.core.feature.config.domain.ConfigurationRepository
import com.galrelor.brandedapp.e.context.isLocationPermissionGranted

class LocationInfoProvider(
    private val application: Application,
    private val configurationRepository: ConfigurationRepository
) {

    /**
     * Checked on every call, so a permission granted or revoked at runtime shows up in the next
     * parameter map.
     */
    private fun authorizationStatus(): String = if (application.isLocationPermissionGranted()) {
        "authorized"
    } else {
        "denied"
    }

    fun getAnalyticsParameters(): Map<String, Any> {

        // Keys contain spaces and must match exactly what downstream analytics expects.
        return mapOf(
            "location authorization android" to authorizationStatus(),
            "location guid" to configurationRepository.getLocationGuid(),
                "internal version" to "2.0.2"
        )
    }


}
