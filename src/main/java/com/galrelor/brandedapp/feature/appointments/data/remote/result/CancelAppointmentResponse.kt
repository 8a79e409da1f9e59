package com.galrelor.brandedapp.feature.appointments.data.remote.result

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.squareup.moshi.JsonClass

/**
 * Answer of the cancel call; it carries only the common success and error fields.
 */
@JsonClass(generateAdapter = true)
class CancelAppointmentResponse(
    argumentErrors: Array<Any>?,
    errorCode: Int?,
    errorMessage: String?,
    isSuccess: Boolean?
) : ApiResponse(argumentErrors, errorCode, errorMessage, isSuccess)
