/*
 * Keeps one access token in SharedPreferences under a single key, using the supplied converter to
 * turn it into a string and back. Saving null clears the entry. Loading returns null only when the
 * key is absent.
 */
package com.galrelor.brandedapp.core.feature.basic_auth.data.cache.token

import android.content.SharedPreferences

import com.galrelor.android.auth.okhttp.domain.model.AccessToken

import app.auth.okhttp.token.param.TokenConverter
import app.auth.okhttp.token.param.TokenStorage

class TokenStore(
    private val preferences: SharedPreferences,
    private val tokenConverter: TokenConverter<String>,
    private val key: String
) : TokenStorage {

    override fun saveToken(token: AccessToken?): Unit = if (token == null) {
        // apply() writes to disk asynchronously, so a loadToken call right after this already sees
        // the change in memory.
        preferences.edit().remove(key).apply()
    } else {
        preferences
            .edit()
            .putString(key, tokenConverter.fromAccessToken(token))
            .apply()
    }

    override fun loadToken(): AccessToken? {
        return if (preferences.contains(key)) {
            // A present entry with a null string reaches the converter as an empty string.
            tokenConverter.toAccessToken(preferences.getString(key, "").orEmpty())
        } else {
            null
        }
    }
}
