/*
 * Reset-password values as a data class, so equal fields compare equal.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor.model

data class ResetPasswordParam(
    val firstName: String,
    val email: String
)
