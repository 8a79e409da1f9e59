/*
 * Only presence is checked for login; no constant covers a format or length rule.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor.result

/**
 * Login check failures: a missing username or a missing password.
 */
enum class LoginValidationError {
    ERROR_USERNAME_PRESENCE,
    ERROR_PASSWORD_PRESENCE
}
