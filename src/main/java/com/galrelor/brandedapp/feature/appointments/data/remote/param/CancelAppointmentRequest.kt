package com.galrelor.brandedapp.feature.appointments.data.remote.param

import com.squareup.moshi.JsonClass

/**
 * Body of the cancel call: the id of the appointment to cancel; written by
 * [CancelAppointmentRequestJsonAdapter].
 */
@JsonClass(generateAdapter = true)
class CancelAppointmentRequest(
    val ID: Long
)
