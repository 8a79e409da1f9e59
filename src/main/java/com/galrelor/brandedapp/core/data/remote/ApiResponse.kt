package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonClass

/**
 * Error and success fields every response of the API carries; each may be absent, so all are
 * nullable.
 */
@JsonClass(generateAdapter = true)
open class ApiResponse(
    val argumentErrors: Array<Any>?,
    val errorCode: Int?,
    val errorMessage: String?,
    val isSuccess: Boolean?
)
