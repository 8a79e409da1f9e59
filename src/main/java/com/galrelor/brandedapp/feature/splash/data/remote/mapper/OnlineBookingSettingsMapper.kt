/*
 * Builds a location's booking settings from the caller's location ID; an absent selectTechnician
 * value means staff may be selected.
 */
package com.galrelor.brandedapp.feature.splash.data.remote.mapper

import com.galrelor.brandedapp.feature.splash.data.remote.OnlineBookingSettings
import com.galrelor.brandedapp.feature.splash.domain.LocationBookingSettingsEntity

fun OnlineBookingSettings.toDomain(locationId: Long) =
    LocationBookingSettingsEntity(
        locationId = locationId,
        selectStaff = this.selectTechnician ?: true
    )
