/*
 * Holds the reset-password first name and email; subject defaults to FORM.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor.model

class ResetPasswordForm(
    val firstName: String,
    val email: String,
    val subject: ResetPasswordField = ResetPasswordField.FORM
)
