package com.galrelor.brandedapp.feature.login.renewal

import com.galrelor.brandedapp.feature.login.domain.interactor.model.CreateAccountParam
import com.galrelor.brandedapp.feature.login.domain.interactor.model.ResetPasswordParam
import io.reactivex.Completable

/**
 * Renews the token for an account-creation or password-reset param.
 */
interface TokenRenewer {
    /**
     * Overloads differ only by parameter type; the parameter name does not mean it is a password.
     */
    fun renewToken(password: CreateAccountParam): Completable

    fun renewToken(password: ResetPasswordParam): Completable
}
