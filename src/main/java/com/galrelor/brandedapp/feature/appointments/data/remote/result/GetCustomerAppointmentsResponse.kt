package com.galrelor.brandedapp.feature.appointments.data.remote.result

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.galrelor.brandedapp.feature.appointments.data.remote.Appointment
import com.squareup.moshi.JsonClass

/**
 * One page of a customer's appointments with the total count; read and written by
 * [GetCustomerAppointmentsResponseJsonAdapter].
 */
@JsonClass(generateAdapter = true)
class GetCustomerAppointmentsResponse(
    val appointments: Array<Appointment>?,
    val totalResults: Int?,
    argumentErrors: Array<Any>?,
    errorCode: Int?,
    errorMessage: String?,
    isSuccess: Boolean?
) : ApiResponse(argumentErrors, errorCode, errorMessage, isSuccess)
