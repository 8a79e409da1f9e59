/*
 * Implements a token refresh strategy by asking GetAnonymousToken for a token and blocking until
 * the first one arrives, then wrapping the outcome in a TokenResult. Its strategy name is the
 * token endpoint URL, which is built once from the base URL.
 */
package com.galrelor.brandedapp.core.basicauth.service

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import app.auth.okhttp.token.result.TokenResult
import app.auth.okhttp.token.param.TokenRefreshStrategy
import com.galrelor.brandedapp.core.auth.basic.GetAnonymousToken
import okhttp3.HttpUrl

/**
 * Refresh strategy that always fetches a new anonymous token: the current one counts as expired.
 */
class AnonymousTokenAuthenticator(
    private val baseUrl: HttpUrl,
    private val getAnonymousToken: GetAnonymousToken
) : TokenRefreshStrategy {

    /**
     * Built once at construction by appending the v5/auth/connect/token path segments to baseUrl.
     */
    private val tokenEndpoint: String = buildTokenUrl().toString()

    override fun fetchToken(token: AccessToken?): TokenResult {
        return try {
            // Passes the current token's expiration, or the current time when there is no token;
            // blockingFirst waits on the calling thread, and any exception becomes a failure
            // result instead of propagating.
            TokenResult.success(getAnonymousToken.token(token?.expirationMs() ?: System.currentTimeMillis()).blockingFirst())
        } catch (e: Exception) {
            TokenResult.failure(e)
        }
    }

    override fun getStrategyName(): String = tokenEndpoint

    private fun buildTokenUrl(): HttpUrl {
        return baseUrl.newBuilder()
            .addPathSegments("v5/auth/connect/token")
            .build()
    }
}
