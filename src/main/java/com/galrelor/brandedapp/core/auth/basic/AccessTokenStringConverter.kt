/*
 * Turns an AccessToken into a JSON string and back by way of the CacheAccessToken form, using
 * Moshi, so that the token can be held as text by the token store.
 */
package com.galrelor.brandedapp.core.auth.basic

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.brandedapp.core.feature.basic_auth.data.cache.CacheAccessToken
import com.galrelor.brandedapp.core.feature.basic_auth.data.cache.toCache
import com.galrelor.brandedapp.core.feature.basic_auth.data.cache.toDomain
import app.auth.okhttp.token.param.TokenConverter
import com.squareup.moshi.Moshi

class AccessTokenStringConverter(private val moshi: Moshi) : TokenConverter<String> {
    /**
     * The domain token is mapped to its cache form first, and only that form is serialized to
     * JSON.
     */
    override fun fromAccessToken(token: AccessToken): String =
        moshi.adapter(CacheAccessToken::class.java).toJson(token.toCache())

    override fun toAccessToken(input: String): AccessToken =
        (moshi.adapter(CacheAccessToken::class.java)
            .fromJson(input) ?: error("SharedPreference token storage malformed"))
            .toDomain() ?: error("SharedPreference token storage malformed")
}
