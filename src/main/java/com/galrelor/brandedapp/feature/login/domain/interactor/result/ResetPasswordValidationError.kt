/*
 * ResetPasswordFragment maps each constant to the missing-value message on its own field's layout.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor.result

/**
 * Reset-password check failures: a missing email or a missing first name.
 */
enum class ResetPasswordValidationError {
    ERROR_EMAIL_PRESENCE,
    ERROR_FIRST_NAME_PRESENCE
}
