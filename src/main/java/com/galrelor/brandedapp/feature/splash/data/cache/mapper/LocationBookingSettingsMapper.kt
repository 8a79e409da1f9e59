/*
 * Converts a cached booking-settings row into the domain entity, copying the location id and the
 * staff-selection flag unchanged.
 */
package com.galrelor.brandedapp.feature.splash.data.cache.mapper

import com.galrelor.brandedapp.feature.splash.data.cache.BookingSettings
import com.galrelor.brandedapp.feature.splash.domain.LocationBookingSettingsEntity

fun BookingSettings.toDomain() = LocationBookingSettingsEntity(locationId, selectStaff)
