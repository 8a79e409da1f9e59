package com.galrelor.brandedapp.feature.login.data

import com.squareup.moshi.JsonClass

/**
 * Error body of a failed sign-in at the token endpoint. The attempt count and lockout period are
 * sent only for some errors and read 0 when absent.
 */
@JsonClass(generateAdapter = true)
data class LoginError(
    val error: String,
    val errorDescription: String,
    val remainingAttempts: Int = 0,
    val lockoutPeriodInSeconds: Int = 0
)
