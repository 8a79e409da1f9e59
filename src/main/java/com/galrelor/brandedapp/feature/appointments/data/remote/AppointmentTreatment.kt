package com.galrelor.brandedapp.feature.appointments.data.remote

import com.galrelor.brandedapp.feature.book.data.remote.Treatment
import com.galrelor.brandedapp.feature.staff.data.remote.Employee
import com.squareup.moshi.JsonClass

/**
 * One treatment booked within an appointment, with the requested employee and the substitute
 * (Employee2); read and written by [AppointmentTreatmentJsonAdapter]. Every field may be absent.
 */
@JsonClass(generateAdapter = true)
class AppointmentTreatment(
    val ID: Long?,
    val AppointmentID: Long?,
    val StartDateTimeOffset: String?,
    val EndDateTimeOffset: String?,
    val EmployeeWasRequested: Boolean?,
    val GenderPreferenceFemale: Boolean?,
    val Treatment: Treatment?,
    val Employee: Employee?,
    val Employee2: Employee?
)
