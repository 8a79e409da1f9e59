/*
 * Copies each field of a token-endpoint result, in the same order, into the domain AccessToken
 * model.
 */
package com.galrelor.android.auth.okhttp.data.remote.mapper

import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken
import com.galrelor.android.auth.okhttp.domain.model.AccessToken

fun OAuthAccessToken.toAccessToken() = AccessToken(
            access_token,
            expires_in,
            refresh_token,
            scope,
            token_type)
