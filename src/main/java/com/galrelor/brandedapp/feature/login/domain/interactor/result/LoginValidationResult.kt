/*
 * Neither constant stands for a failure; both name stages that were reached.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor.result

/**
 * Login stages: validation passed, then authorization succeeded.
 */
enum class LoginValidationResult {
    VALIDATION_SUCCESS,
    AUTHORIZATION_SUCCESS
}
