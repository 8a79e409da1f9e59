package com.galrelor.brandedapp.feature.appointments.data.remote.result

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.galrelor.brandedapp.feature.appointments.data.remote.Appointment
import com.squareup.moshi.JsonClass

/**
 * One appointment, as answered by the single appointment and confirm calls; read and written by
 * [GetCustomerAppointmentResponseJsonAdapter].
 */
@JsonClass(generateAdapter = true)
class GetCustomerAppointmentResponse(
    val appointment: Appointment?,
    argumentErrors: Array<Any>?,
    errorCode: Int?,
    errorMessage: String?,
    isSuccess: Boolean?
) : ApiResponse(argumentErrors, errorCode, errorMessage, isSuccess)
