/*
 * Performs the password-reset and create-account server calls for the token renewal interface.
 * Each overload maps its parameter to a request body, sends it through the Retrofit service, and
 * routes errors through ExceptionComposer with CustomerAuthExceptionHandler. The ApiResponse body
 * is discarded, so callers only see completion or an error, and the work is subscribed on the io
 * scheduler.
 */
package com.galrelor.brandedapp.feature.login.data.repository

import com.galrelor.brandedapp.core.data.remote.exception.CustomerAuthExceptionHandler
import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.core.functional.ExceptionComposer
import com.galrelor.brandedapp.feature.login.data.api.service.UserAuthService
import com.galrelor.brandedapp.feature.login.data.remote.param.mapper.toCreateAccountRequest
import com.galrelor.brandedapp.feature.login.data.remote.param.mapper.toResetPasswordRequest
import com.galrelor.brandedapp.feature.login.domain.interactor.model.CreateAccountParam
import com.galrelor.brandedapp.feature.login.domain.interactor.model.ResetPasswordParam
import com.galrelor.brandedapp.feature.login.renewal.TokenRenewer
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class UserAuthRepository(
    private val getLocationMode: GetLocationMode,
    private val userAuthService: UserAuthService
) : TokenRenewer {

    override fun renewToken(param: ResetPasswordParam): Completable {
        // getLocationMode.execute() runs when renewToken is called, on the caller's thread, not at
        // subscription; ignoreElements keeps only the terminal signal.
        return userAuthService.resetPassword(param.toResetPasswordRequest(getLocationMode.execute()))
            .compose(ExceptionComposer(CustomerAuthExceptionHandler))
            .ignoreElements()
            .subscribeOn(Schedulers.io())
    }

    override fun renewToken(param: CreateAccountParam): Completable {
        // Unlike the reset overload, account creation builds its request without a location mode.
        return userAuthService.createAccount(param.toCreateAccountRequest())
            .compose(ExceptionComposer(CustomerAuthExceptionHandler))
            .ignoreElements()
            .subscribeOn(Schedulers.io())
    }
}
