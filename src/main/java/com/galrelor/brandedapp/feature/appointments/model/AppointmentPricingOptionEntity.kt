package com.galrelor.brandedapp.feature.appointments.model

import com.galrelor.brandedapp.feature.staff.domain.model.StaffMember
import org.threeten.bp.OffsetDateTime

/**
 * One pricing option within an appointment, linked back by appointmentId.
 */
data class AppointmentPricingOptionEntity(
    val id: Long,
    val appointmentId: Long,
    val pricingOptionId: Long,
    val isBookable: Boolean,
    val isStaffRequired: Boolean,
    val startDateTime: OffsetDateTime,
    val endDateTime: OffsetDateTime,
    val genderPreference: GenderPreference,
    val name: String,
    val description: String,
    val primaryStaff: StaffMember?,
    val secondaryStaff: StaffMember?
)
