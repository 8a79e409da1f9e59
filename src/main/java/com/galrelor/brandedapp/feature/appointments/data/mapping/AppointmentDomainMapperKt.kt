/*
 * Converts joined cache rows for appointment pricing options into domain entities, parsing stored
 * date-time strings and resolving gender preference and staff. Gender preference goes through the
 * cached enum's id and then an exhaustive mapping to the domain enum.
 */
package com.galrelor.brandedapp.feature.appointments.data.mapping

import com.galrelor.brandedapp.feature.appointments.data.cache.CachedAppointmentGenderPreference
import com.galrelor.brandedapp.feature.appointments.data.cache.JoinAppointmentPricingOption
import com.galrelor.brandedapp.feature.appointments.model.AppointmentPricingOptionEntity
import com.galrelor.brandedapp.feature.appointments.model.GenderPreference
import com.galrelor.brandedapp.feature.staff.data.cache.mapper.toStaffDomain
import org.threeten.bp.OffsetDateTime

fun JoinAppointmentPricingOption.toDomain(): AppointmentPricingOptionEntity {
    return AppointmentPricingOptionEntity(
            id = appointmentPricingOption.appointmentPricingOptionId,
            appointmentId = appointmentPricingOption.appointmentId,
            pricingOptionId = appointmentPricingOption.pricingOptionId,
            isBookable = appointmentPricingOption.isBookable,
            isStaffRequired = appointmentPricingOption.isStaffRequired,
            startDateTime = OffsetDateTime.parse(appointmentPricingOption.startDateTime),
            endDateTime = OffsetDateTime.parse(appointmentPricingOption.endDateTime),
            genderPreference = CachedAppointmentGenderPreference.fromId(appointmentPricingOption.genderPreference).toDomain(),
            description = appointmentPricingOption.description,
            name = appointmentPricingOption.name,
            primaryStaff = staffMembers.firstOrNull()?.toStaffDomain(),
            secondaryStaff = substitutes.firstOrNull()?.toStaffDomain()
    )
}

/**
 * Exhaustive when expression: a new cached preference will not compile until it is mapped.
 */
fun CachedAppointmentGenderPreference.toDomain(): GenderPreference =
        when (this) {
            CachedAppointmentGenderPreference.ANY -> GenderPreference.ANY
            CachedAppointmentGenderPreference.ANY_FEMALE -> GenderPreference.FEMALE
            CachedAppointmentGenderPreference.ANY_MALE -> GenderPreference.MALE
            // A specific preference maps to STAFF_MEMBER, leaving the chosen person to the staff
            // fields.
            CachedAppointmentGenderPreference.SPECIFIC -> GenderPreference.STAFF_MEMBER
        }
