/*
 * Groups one cached pricing-option row with its staff members and substitutes. Equality and
 * hashing use all three parts, and the timestamp comes from the pricing-option row.
 */
package com.galrelor.brandedapp.feature.appointments.data.cache

import com.galrelor.brandedapp.core.data.cache.Timestamped
import com.galrelor.brandedapp.feature.staff.data.cache.StaffEntity

class JoinAppointmentPricingOption: Timestamped {
    /**
     * Must be set before equals, hashCode or timestamp is called, or
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var appointmentPricingOption: AppointmentPricingOption
    var staffMembers: List<StaffEntity> = listOf()
    var substitutes: List<StaffEntity> = listOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as JoinAppointmentPricingOption
        if (appointmentPricingOption != other.appointmentPricingOption) return false
        if (staffMembers != other.staffMembers) return false
        if (substitutes != other.substitutes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appointmentPricingOption.hashCode()
        result = 31 * result + staffMembers.hashCode()
        result = 31 * result + substitutes.hashCode()
        return result
    }

    /**
     * This value is the one the caller passed to AppointmentPricingOptionEntity.toCache when the
     * row was built.
     */
    override val timestamp: Long get() {
        return appointmentPricingOption.timestamp
    }
}
