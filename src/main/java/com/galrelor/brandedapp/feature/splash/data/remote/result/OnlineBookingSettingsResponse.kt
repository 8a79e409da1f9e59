/*
 * Models the booking settings response: the settings object plus the common error fields, which
 * pass straight to ApiResponse and are not stored here.
 */
package com.galrelor.brandedapp.feature.splash.data.remote.result

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.galrelor.brandedapp.feature.splash.data.remote.OnlineBookingSettings

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OnlineBookingSettingsResponse(
    val OnlineBookingSettings: OnlineBookingSettings,
    ArgumentErrors: Array<Any>?,
    ErrorCode: Int?,
    ErrorMessage: String?,
    IsSuccess: Boolean?
) : ApiResponse(
    ArgumentErrors,
    ErrorCode,
    ErrorMessage,
    IsSuccess
)
