package com.galrelor.brandedapp.feature.login.domain.interactor.result

/**
 * Login check failures: a missing username or a missing password.
 */
internal enum class LoginValidation {
    ERROR_USERNAME_PRESENCE,
    ERROR_PASSWORD_PRESENCE
}
