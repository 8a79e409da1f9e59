/*
 * Converts an auth AccessToken into a tunnel Token, or gives null when a required field is
 * missing.
 */
package com.galrelor.brandedapp.feature.web.url.tunnel.mapper

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.token.Token

/**
 * Each elvis returns null from the whole function, so a null tokenType, expiresIn or accessToken
 * yields no Token. timeLimit passes into customerID as is.
 */
fun AccessToken.toTunnel(timeLimit: Long? = null): Token? {
    return Token(
        tokenType = tokenType ?: return null,
        expiresIn = expiresIn?.toLong() ?: return null,
        accessToken = accessToken ?: return null,
        customerID = timeLimit
    )
}
