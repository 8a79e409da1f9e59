/*
 * Carries login validation failures as a list inside a RequestFailedException, so one throw
 * reports every failure.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor.exception

import com.galrelor.brandedapp.core.network.error.RequestFailedException
import com.galrelor.brandedapp.feature.login.domain.interactor.result.LoginValidationError

internal class LoginValidationErrors(
    val results: List<LoginValidationError>
) : RequestFailedException()
