package com.galrelor.brandedapp.feature.login.data.remote.param

import com.squareup.moshi.JsonClass

/**
 * Body of the forgot-password request.
 */
@JsonClass(generateAdapter = true)
data class ResetPasswordRequest(
    val firstName: String?,
    val email: String?,
    val locationId: Int?
)
