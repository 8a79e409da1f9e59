package com.galrelor.brandedapp.feature.login.renewal

import com.galrelor.brandedapp.feature.login.domain.interactor.model.CreateAccountParam
import com.galrelor.brandedapp.feature.login.domain.interactor.model.ResetPasswordParam
import h.a.b

/**
 * Renews the token for an account-creation or password-reset param.
 */
interface TokenRenewer {
    /**
     * Overloads differ only by parameter type; the parameter name does not mean it is a password.
     */
    fun renewToken(password: CreateAccountParam): b

    fun renewToken(password: ResetPasswordParam): b
}
