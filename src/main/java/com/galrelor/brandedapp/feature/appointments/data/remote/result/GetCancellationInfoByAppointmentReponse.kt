package com.galrelor.brandedapp.feature.appointments.data.remote.result

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.squareup.moshi.JsonClass

/**
 * Cancellation info of one appointment: whether it is already cancelled and whether cancelling now
 * counts as a late cancel.
 */
@JsonClass(generateAdapter = true)
class GetCancellationInfoByAppointmentReponse(
    val isAlreadyCancelled: Boolean,
    val isLateCancel: Boolean,
    argumentErrors: Array<Any>?,
    errorCode: Int?,
    errorMessage: String?,
    isSuccess: Boolean?
) : ApiResponse(argumentErrors, errorCode, errorMessage, isSuccess)
