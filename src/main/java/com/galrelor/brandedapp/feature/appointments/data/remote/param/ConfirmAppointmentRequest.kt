package com.galrelor.brandedapp.feature.appointments.data.remote.param

import com.squareup.moshi.JsonClass

/**
 * Body of the confirm call: the id of the appointment to confirm; written by
 * [ConfirmAppointmentRequestJsonAdapter].
 */
@JsonClass(generateAdapter = true)
class ConfirmAppointmentRequest(
    val ID: Long
)
