package com.galrelor.brandedapp.feature.appointments.data.remote

import com.galrelor.brandedapp.core.data.remote.Price
import com.squareup.moshi.JsonClass

/**
 * An appointment as the API sends it; read and written by [AppointmentJsonAdapter]. Only the id is
 * required, and the start and end offsets stay raw strings until mapped to the domain.
 */
@JsonClass(generateAdapter = true)
class Appointment(
    val confirmable: Boolean?,
    val finalTotal: Price?,
    val id: Long,
    val isCancelled: Boolean?,
    val isNoShow: Boolean?,
    val locationId: Long?,
    val status: AppointmentStatus?,
    val startDateTimeOffset: String?,
    val endDateTimeOffset: String?,
    val appointmentTreatments: List<AppointmentTreatment>?
)
