/*
 * Holds one page of T results and a total count. The four status fields pass straight to
 * ApiResponse.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PagedResponse<T>(
    val Results: List<T>?,
    val TotalResultsCount: Int?,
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
