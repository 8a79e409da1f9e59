/*
 * In ResetPasswordFragment, the first shows the loader and the second opens the email-sent screen.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor.result

/**
 * Reset-password stages: validation passed, then the reset request succeeded.
 */
enum class ResetPasswordValidationResult {
    VALIDATION_SUCCESS,
    RESET_PASSWORD_SUCCESS
}
