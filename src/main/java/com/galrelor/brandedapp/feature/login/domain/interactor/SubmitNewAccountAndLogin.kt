/*
 * Runs sign-up as one Observable: the sanitized parameters are validated, then sent to create the
 * account, then used to log in, with each step on the io scheduler. Observable.concat subscribes
 * to each stage only after the previous one completes, so an error in any stage ends the stream
 * and skips the later stages. A full success emits three results in order: VALIDATION_SUCCESS,
 * CREATE_ACCOUNT_SUCCESS, AUTHORIZATION_SUCCESS.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor

import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.feature.login.domain.interactor.exception.CreateAccountValidationErrors
import com.galrelor.brandedapp.feature.login.domain.interactor.exception.EmptyResponse
import com.galrelor.brandedapp.feature.login.domain.interactor.model.CreateAccountParam
import com.galrelor.brandedapp.feature.login.domain.interactor.model.CreateAccountForm
import com.galrelor.brandedapp.feature.login.domain.interactor.result.CreateAccountValidationResult
import com.galrelor.brandedapp.feature.login.credentials.LoginCredentials
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class SubmitNewAccountAndLogin(
    val validateCreateAccount: ValidateCreateAccount,
    val submitCreateAccount: UserAuthenticationInteractor,
    val submitLogin: SubmitLogin,
    val getLocationMode: GetLocationMode
) : ObservableInteractor<CreateAccountParam, CreateAccountValidationResult> {

    /**
     * A null param yields an Observable that errors with IllegalArgumentException instead of
     * throwing.
     */
    override fun execute(param: CreateAccountParam?): Observable<CreateAccountValidationResult> {
        return param?.let { createAccountAndLogin(it) }
            ?: Observable.error(IllegalArgumentException())
    }

    /**
     * Login uses the same email and password that were just submitted for the new account.
     */
    private fun CreateAccountParam.forLogin() =
        LoginCredentials(email, password)

    /**
     * Copies the sanitized fields into the validator's form: phone becomes cellPhone, and the
     * opt-in is not included.
     */
    private fun CreateAccountParam.forValidation() =
        CreateAccountForm(
            firstName = firstName,
            lastName = lastName,
            email = email,
            password = password,
            cellPhone = phone,
            preferredLocationId = preferredLocationId
        )

    fun createAccountAndLogin(param: CreateAccountParam): Observable<CreateAccountValidationResult> {
        // Sanitizing and the execute calls of the account and login interactors run on the
        // caller's thread when this method is called; only subscribing to their results waits for
        // concat.
        return param.sanitize(getLocationMode.execute())
            .let { validParam ->
                Observable.concat(
                    Observable.create<CreateAccountValidationResult> { emitter ->
                        validateCreateAccount.execute(validParam.forValidation()).let { validationErrors ->
                            if (!emitter.isDisposed) {
                                // An empty error collection means the input is valid; otherwise
                                // all errors travel together in CreateAccountValidationErrors,
                                // which stops the concat before account creation.
                                if (validationErrors.isEmpty())
                                    emitter.run {
                                        onNext(CreateAccountValidationResult.VALIDATION_SUCCESS)
                                        onComplete()
                                    }
                                else
                                    emitter.onError(CreateAccountValidationErrors(validationErrors))
                            }
                        }
                    }.subscribeOn(Schedulers.io()),
                    submitCreateAccount.execute(validParam)
                        .toSingleDefault(CreateAccountValidationResult.CREATE_ACCOUNT_SUCCESS)
                        .toObservable()
                        .subscribeOn(Schedulers.io()),
                    submitLogin.execute(validParam.forLogin())
                        .toSingleDefault(CreateAccountValidationResult.AUTHORIZATION_SUCCESS)
                        .toObservable()
                        .switchIfEmpty(
                            Observable.error(
                                EmptyResponse()
                            )
                        )
                        .subscribeOn(Schedulers.io())
                ).subscribeOn(Schedulers.io())
            }
    }
}
