/*
 * Values for a ResetPasswordForm's subject; FORM is that form's default.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor.model

enum class ResetPasswordField {
    FORM,
    FIRST_NAME,
    EMAIL
}
