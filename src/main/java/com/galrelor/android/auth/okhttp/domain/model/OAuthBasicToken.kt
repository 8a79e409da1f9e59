/*
 * Supplies the Authorization header for OAuth client credentials using HTTP Basic encoding.
 */
package com.galrelor.android.auth.okhttp.domain.model

import okhttp3.Credentials

object OAuthBasicToken {
    /**
     * Returns a Pair of header name and value, where the value is "Basic " plus the Base64 of
     * clientId:secret.
     */
    fun basicHeader(oAuthClientId: String, oAuthSecret: String) =
        OAUTH_HEADER_KEY to Credentials.basic(oAuthClientId, oAuthSecret)

    const val OAUTH_HEADER_KEY = "Authorization"
}
