package com.galrelor.brandedapp.feature.book.data.remote.result

import com.squareup.moshi.JsonClass

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.galrelor.brandedapp.feature.book.data.remote.Treatment

/**
 * One page of the treatment search with the total count of matches; read and written by
 * [TreatmentsResponseJsonAdapter].
 */
@JsonClass(generateAdapter = true)
class TreatmentsResponse(
    val treatments: List<Treatment>?,
    val totalResultsCount: Int?,
    argumentErrors: Array<Any>?,
    errorCode: Int?,
    errorMessage: String?,
    isSuccess: Boolean?
) : ApiResponse(
    argumentErrors,
    errorCode,
    errorMessage,
    isSuccess
)
