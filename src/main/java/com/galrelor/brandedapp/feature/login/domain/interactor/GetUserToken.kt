/*
 * Supplies the access token from the password authorization repository and renews it first when it
 * is close to expiry. Errors from retrieval or renewal pass through unchanged, except HTTP token
 * failures that shouldDropToken flags: for those the stored token is cleared and a
 * TokenRenewalException is emitted.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor

import com.galrelor.android.auth.okhttp.domain.interactor.param.AccessTokenStorage
import app.auth.okhttp.token.result.TokenHttpException
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.feature.login.renewal.PasswordAuthorizationRepository
import com.galrelor.brandedapp.feature.login.renewal.error.TokenRenewalException
import com.galrelor.brandedapp.feature.login.renewal.shouldDropToken
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * Provides user authentication token.
 */
class GetUserToken(
    private val repository: PasswordAuthorizationRepository,
    private val tokenStorage: AccessTokenStorage
) : ObservableInteractor<Unit, AccessToken> {

    companion object {
        /**
         * Five minutes in milliseconds, which is 300000, used as the renewal margin.
         */
        private val TOKEN_EXPIRY_MILLIS = TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES)
    }

    override fun execute(param: Unit?): Observable<AccessToken> = token()

    /**
     * Returns the current token, renewed first if it expires within five minutes of [now]
     */
    fun token(now: Long = System.currentTimeMillis()): Observable<AccessToken> {
        // With now = 1,000,000, a token expiring at 1,250,000 is below 1,300,000 and gets renewed;
        // one expiring at 1,300,000 or later is emitted as is.
        return repository.retrieveToken()
            .flatMap { token ->
                if (token.expirationMs() < now + TOKEN_EXPIRY_MILLIS) repository.renewToken() else Observable.just(token)
            }
            .onErrorResumeNext(Function<Throwable, ObservableSource<out AccessToken>> { error ->
                if (error is TokenHttpException && error.shouldDropToken()) {
                    // The stored token is set to null before the wrapped error is emitted, so the
                    // drop happens even though the stream fails.
                    tokenStorage.saveToken(null)
                    Observable.error(TokenRenewalException(error))
                } else {
                    Observable.error(error)
                }
            })
    }
}
