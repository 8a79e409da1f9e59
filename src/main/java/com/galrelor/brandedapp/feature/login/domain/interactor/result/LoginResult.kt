package com.galrelor.brandedapp.feature.login.domain.interactor.result

/**
 * Login stages: validation passed, then authorization succeeded.
 */
internal enum class LoginResult {
    VALIDATION_SUCCESS,
    AUTHORIZATION_SUCCESS
}
