package com.galrelor.brandedapp.feature.login.data.remote.param

/**
 * Body of the forgot-password request.
 */
data class ResetPasswordRequest(
    val firstName: String?,
    val email: String?,
    val locationId: Int?
)
