package com.galrelor.brandedapp.feature.appointments.data.remote

import com.squareup.moshi.JsonClass

/**
 * The status of an appointment as the API sends it: a numeric id and an optional name; read and
 * written by [AppointmentStatusJsonAdapter].
 */
@JsonClass(generateAdapter = true)
class AppointmentStatus(
    val id: Long,
    val name: String?
)
