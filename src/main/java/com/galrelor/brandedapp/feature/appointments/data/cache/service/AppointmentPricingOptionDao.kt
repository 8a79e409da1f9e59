/*
 * Turns domain pricing options into cache rows stamped with a location id and the time of writing,
 * then hands the whole batch to the base DAO's upsertAll in one call.
 */
package com.galrelor.brandedapp.feature.appointments.data.cache.service

import com.galrelor.brandedapp.core.data.cache.BaseDao
import com.galrelor.brandedapp.feature.appointments.data.cache.AppointmentPricingOption
import com.galrelor.brandedapp.feature.appointments.data.mapping.toCache
import com.galrelor.brandedapp.feature.appointments.model.AppointmentPricingOptionEntity

/**
 * Room-style DAO over cached appointment pricing options; concrete queries come from the base
 * class.
 */
abstract class AppointmentPricingOptionDao : BaseDao<AppointmentPricingOption>() {
    companion object
    /**
     * Every option is stored under the given locationId, so callers must pass the location the
     * list was fetched for. An empty list still reaches upsertAll with nothing to write.
     */
    fun storeAppointmentPricingOptions(
        appointmentPricingOptions: List<AppointmentPricingOptionEntity>,
        locationId: Long
    ) {
        val cachedAppointmentPricingOptions = appointmentPricingOptions.map {
            // currentTimeMillis is read once per option inside map, so rows of one batch can carry
            // stamps a millisecond or more apart rather than one shared value.
            it.toCache(locationId, System.currentTimeMillis())
        }
        // Upsert replaces rows with matching keys, so re-fetching the same options overwrites
        // rather than duplicates.
        upsertAll(cachedAppointmentPricingOptions)
    }
}
