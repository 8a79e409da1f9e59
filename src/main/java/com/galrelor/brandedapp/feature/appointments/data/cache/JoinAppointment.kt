/*
 * Groups a cached appointment row with its pricing-option joins and its locations so they can be
 * read back as one unit. Equality and hashing compare all three parts. The timestamp is read from
 * the appointment row alone.
 */
package com.galrelor.brandedapp.feature.appointments.data.cache

import com.galrelor.brandedapp.core.data.cache.Timestamped
import com.galrelor.brandedapp.feature.location.data.cache.CachedLocation

class JoinAppointment: Timestamped {
    /**
     * Must be assigned before equals, hashCode or timestamp is used. Until then, reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appointment: CachedAppointment
    var pricingOptions: List<JoinAppointmentPricingOption> = listOf()
    var locations: List<CachedLocation> = listOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as JoinAppointment
        if (appointment != other.appointment) return false
        if (pricingOptions != other.pricingOptions) return false
        if (locations != other.locations) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appointment.hashCode()
        result = 31 * result + pricingOptions.hashCode()
        result = 31 * result + locations.hashCode()
        return result
    }

    /**
     * The appointment row's timestamp decides the age of the whole group, and the pricing options'
     * own timestamps are ignored here.
     */
    override val timestamp: Long get() {
        return appointment.timestamp
    }
}
