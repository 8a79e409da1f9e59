/*
 * Reports whether the user is authorized by asking the password authorization repository on every
 * call. execute, isAuthorized and isLoggedIn all reach that same check, and nothing is cached
 * here.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor

import com.galrelor.brandedapp.core.model.interactor.Interactor
import com.galrelor.brandedapp.feature.login.domain.interactor.result.AuthorizationStatus
import com.galrelor.brandedapp.feature.login.renewal.PasswordAuthorizationRepository

class AuthorizationStateInteractor(
    private val passwordAuthorizationRepository: PasswordAuthorizationRepository
) : Interactor<Unit, AuthorizationStatus>, AuthorizationCheck {

    /**
     * The param is ignored, and the repository's boolean maps to exactly one of two statuses.
     */
    override fun execute(param: Unit?): AuthorizationStatus =
        if (passwordAuthorizationRepository.isAuthorized()) {
            AuthorizationStatus.AUTHORIZED
        } else {
            AuthorizationStatus.UNAUTHORIZED
        }

    fun isAuthorized(): Boolean = execute() == AuthorizationStatus.AUTHORIZED

    override val isLoggedIn: Boolean
        get() = isAuthorized()
}
