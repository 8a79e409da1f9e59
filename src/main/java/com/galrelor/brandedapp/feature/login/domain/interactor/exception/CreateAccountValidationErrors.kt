/*
 * Carries create-account validation failures as a list inside a RequestFailedException, so one
 * throw reports every failure.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor.exception

import com.galrelor.brandedapp.core.network.error.RequestFailedException
import com.galrelor.brandedapp.feature.login.domain.interactor.result.CreateAccountValidationError

internal class CreateAccountValidationErrors(
    val results: List<CreateAccountValidationError>
) : RequestFailedException()
