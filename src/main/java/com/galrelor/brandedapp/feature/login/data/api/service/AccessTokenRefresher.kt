/*
 * Supplies a token refresh strategy that trades the stored refresh token for a new access token
 * through the password authorization repository, blocking until the first emission. The strategy
 * is named by the token endpoint URL built from the base URL. Any failure becomes
 * TokenResult.failure, preferring a TokenHttpException found in the cause chain over the outer
 * wrapper.
 */
package com.galrelor.brandedapp.feature.login.data.api.service

import app.auth.okhttp.token.param.TokenRefreshStrategy
import app.auth.okhttp.token.result.TokenHttpException
import app.auth.okhttp.token.result.TokenResult
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.brandedapp.feature.login.renewal.PasswordAuthorizationRepository
import okhttp3.HttpUrl

class AccessTokenRefresher(
    baseUrl: HttpUrl,
    passwordAuthorizationRepository: PasswordAuthorizationRepository
) : TokenRefreshStrategy {

    private val tokenUrl: String = buildTokenUrl(baseUrl).toString()
    private val passwordAuthRepository = passwordAuthorizationRepository

    override fun getStrategyName(): String = tokenUrl

    /**
     * A null token or a token without a refresh token fails at once, without calling the
     * repository.
     */
    override fun fetchToken(accessToken: AccessToken?): TokenResult =
        accessToken?.refreshToken?.let {
            try {
                // blockingFirst holds the calling thread until the first value; an error, or
                // completion with no value, throws and is caught below.
                TokenResult.success(passwordAuthRepository.refreshAccessToken(it).blockingFirst())
            } catch (e: Exception) {
                TokenResult.failure(findRootCause(e))
            }
        } ?: TokenResult.failure(
            IllegalStateException("No valid refresh_token")
        )

    /** Walks the cause chain for a [TokenHttpException], falling back to the original error. */
    private fun findRootCause(error: Throwable): Throwable {
        var cause: Throwable? = error
        while (cause != null && cause !is TokenHttpException) {
            cause = cause.cause
        }
        return cause ?: error
    }

    private fun buildTokenUrl(baseUrl: HttpUrl): HttpUrl {
        val builder = baseUrl.newBuilder()
        builder.addPathSegments("v5/consumer/auth/connect/token")
        return builder.build()
    }
}
