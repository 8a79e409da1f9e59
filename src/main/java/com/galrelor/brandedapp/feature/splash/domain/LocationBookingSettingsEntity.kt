/*
 * Domain pairing of a location id with its staff-selection setting.
 */
package com.galrelor.brandedapp.feature.splash.domain

data class LocationBookingSettingsEntity(val locationId: Long, val selectStaff: Boolean)
