package com.galrelor.android.auth.okhttp.domain.model

import java.util.concurrent.TimeUnit

/**
 * OAuth access token as the app keeps it: the fields of the token response plus [authTime], the
 * moment the token was obtained, from which its expiry is worked out.
 *
 * @param expiresIn lifetime of the token in seconds, counted from [authTime]
 * @param authTime epoch milliseconds when the token was obtained; a freshly mapped response takes
 * the current time
 */
data class AccessToken @JvmOverloads constructor(
    val accessToken: String?,
    val expiresIn: Int?,
    val refreshToken: String?,
    val scope: String?,
    val tokenType: String?,
    val authTime: Long = System.currentTimeMillis()
) {

    /**
     * Epoch milliseconds at which the token expires. A token without [expiresIn] expires at
     * [authTime].
     */
    fun expirationMs(): Long = authTime + TimeUnit.SECONDS.toMillis((expiresIn ?: 0).toLong())

    /**
     * True when the token has expired or expires within [buffer] [unit]s from now.
     */
    fun needsRefresh(buffer: Long, unit: TimeUnit): Boolean =
        System.currentTimeMillis() + unit.toMillis(buffer) >= expirationMs()

    /**
     * Authorization header name and value pair carrying this token as a bearer token.
     */
    fun bearerToken(): Pair<String, String> =
        OAuthBasicToken.OAUTH_HEADER_KEY to "Bearer $accessToken"
}
