/*
 * Turns a login form into a stream of progress results. The form is validated, a
 * validation-success result is emitted, and then the credentials are submitted; an
 * authorization-success result follows just before completion. Validation failures and submission
 * errors both end the stream through onError, and the work runs on the IO scheduler.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor

import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.feature.login.domain.interactor.exception.LoginValidationErrors
import com.galrelor.brandedapp.feature.login.domain.interactor.model.LoginForm
import com.galrelor.brandedapp.feature.login.domain.interactor.result.LoginValidationResult
import com.galrelor.brandedapp.feature.login.credentials.LoginCredentials
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class ValidateSubmitLogin(
    private val validateCredentials: ValidateLogin,
    private val submitLogin: SubmitLogin)
    : ObservableInteractor<LoginForm, LoginValidationResult> {

    /**
     * Only the username and password go into the credentials that are submitted.
     */
    private fun LoginForm.toRemote() = LoginCredentials(username, password)

    fun login(param: LoginForm): Observable<LoginValidationResult> {
        return Observable
            .create<LoginValidationResult> { emitter ->
                val validationErrors = validateCredentials.execute(param)

                // Validation runs synchronously when the stream is subscribed to. If the
                // subscriber has disposed by then, nothing is emitted and submission never starts.
                if (!emitter.isDisposed) {
                    if (validationErrors.isEmpty()) {
                        emitter.onNext(LoginValidationResult.VALIDATION_SUCCESS)

                        val disposable = submitLogin
                            .execute(param.toRemote())
                            .subscribe(
                                {
                                    emitter.onNext(LoginValidationResult.AUTHORIZATION_SUCCESS)
                                    emitter.onComplete()
                                },
                                { error ->
                                    emitter.onError(error)
                                }
                            )

                        // Linking the inner subscription here means that disposing the returned
                        // Observable also cancels a submission that is still in flight.
                        emitter.setDisposable(disposable)
                    } else {
                        emitter.onError(LoginValidationErrors(validationErrors))
                    }
                }

            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * A null form yields an error Observable instead of throwing, so callers still get a stream.
     */
    override fun execute(param: LoginForm?): Observable<LoginValidationResult> {
        param?.let {
            return login(it)
        }

        return Observable.error(IllegalArgumentException())
    }
}
