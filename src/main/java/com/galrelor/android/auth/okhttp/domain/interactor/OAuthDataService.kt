package com.galrelor.android.auth.okhttp.domain.interactor

import app.auth.okhttp.token.param.RequestQueue
import app.auth.okhttp.token.param.TokenRefreshStrategy
import app.auth.okhttp.token.param.TokenStorage
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import java.util.concurrent.TimeUnit

/**
 * Token service the OkHttp interceptors work with: token storage, the refresh strategy, the request
 * queue, the refresh buffer and the refresh itself.
 */
interface OAuthDataService : TokenStorage, TokenRefreshStrategy, RequestQueue {

    /**
     * A token expiring within this many [refreshBufferUnits] is refreshed before use.
     */
    val refreshBuffer: Long

    /**
     * Units of [refreshBuffer].
     */
    val refreshBufferUnits: TimeUnit

    /**
     * Fetches a new token, stores it and returns it; throws the error of a failed fetch.
     *
     * @param auth The current token handed to the refresh strategy
     */
    fun refreshToken(auth: AccessToken?): AccessToken
}
