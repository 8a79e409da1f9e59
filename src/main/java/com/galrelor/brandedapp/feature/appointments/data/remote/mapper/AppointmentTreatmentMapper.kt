/*
 * Converts a remote AppointmentTreatment into an AppointmentPricingOptionEntity. Missing ids
 * become -1 and missing text becomes an empty string. Bookability and gender preference are
 * derived from nullable flags by the two helpers defined here.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.mapper

import com.galrelor.brandedapp.feature.appointments.data.remote.AppointmentTreatment
import com.galrelor.brandedapp.feature.appointments.model.AppointmentPricingOptionEntity
import com.galrelor.brandedapp.feature.appointments.model.GenderPreference
import com.galrelor.brandedapp.feature.staff.data.remote.mapper.toStaffEmployee
import org.threeten.bp.OffsetDateTime

/**
 * Bookable only when the treatment is present, active, bookable online and explicitly not deleted. A
 * null flag counts as not bookable.
 */
fun AppointmentTreatment.isBookable(): Boolean {
    val treatment = Treatment ?: return false
    return treatment.isActive == true && treatment.allowCustomersToBookOnline == true && treatment.isDeleted == false
}

/**
 * A request for a specific employee takes priority over any gender flag. For example, (true,
 * false) gives STAFF_MEMBER, (false, true) gives FEMALE, and (false, null) gives ANY.
 */
fun toGenderPreference(
    employeeWasRequested: Boolean,
    genderPreferenceFemale: Boolean?
) = when {
    employeeWasRequested -> GenderPreference.STAFF_MEMBER
    genderPreferenceFemale == null -> GenderPreference.ANY
    genderPreferenceFemale -> GenderPreference.FEMALE
    else -> GenderPreference.MALE
}

/**
 * isStaffRequired is true only when doesNotRequireStaff is explicitly false, so null gives false.
 * A null start or end timestamp makes OffsetDateTime.parse throw. Both employees are passed to
 * toStaffEmployee even when they are null.
 */
fun AppointmentTreatment.toDomain(): AppointmentPricingOptionEntity =
    AppointmentPricingOptionEntity(
        id = ID ?: -1L,
        appointmentId = AppointmentID ?: -1L,
        pricingOptionId = Treatment?.id?.toLong() ?: -1L,
        isBookable = isBookable(),
        isStaffRequired = Treatment?.doesNotRequireStaff == false,
        startDateTime = OffsetDateTime.parse(StartDateTimeOffset ?: ""),
        endDateTime = OffsetDateTime.parse(EndDateTimeOffset ?: ""),
        genderPreference = toGenderPreference(
            employeeWasRequested = EmployeeWasRequested ?: false,
            genderPreferenceFemale = GenderPreferenceFemale
        ),
        name = Treatment?.name ?: "",
        description = Treatment?.description ?: "",
        primaryStaff = Employee.toStaffEmployee(),
        secondaryStaff = Employee2.toStaffEmployee()
    )
