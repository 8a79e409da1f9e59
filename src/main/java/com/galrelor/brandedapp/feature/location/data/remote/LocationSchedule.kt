package com.galrelor.brandedapp.feature.location.data.remote

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter; only locationDaySchedules is a property here, the rest go to the
 * ApiResponse base.
 */
@JsonClass(generateAdapter = true)
class LocationSchedule(
  val locationDaySchedules: Array<LocationDaySchedule>?,
  ArgumentErrors: Array<Any>?,
  ErrorCode: Int?,
  ErrorMessage: String?,
  IsSuccess: Boolean?
) : ApiResponse(ArgumentErrors, ErrorCode, ErrorMessage, IsSuccess)
