/*
 * Only stages that were reached are named; no constant stands for a failure.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor.result

/**
 * Sign-up stages: validation passed, account created, then authorization succeeded.
 */
enum class CreateAccountValidationResult {
    VALIDATION_SUCCESS,
    CREATE_ACCOUNT_SUCCESS,
    AUTHORIZATION_SUCCESS
}
