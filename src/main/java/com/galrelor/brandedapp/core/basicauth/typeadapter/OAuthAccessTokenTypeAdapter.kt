/*
 * Reads and writes OAuthAccessToken as a JSON object with the keys access_token, expires_in,
 * refresh_token, scope and token_type. A factory creates this adapter only for the exact
 * OAuthAccessToken class, and the adapter hands each field value to Moshi's String and Int
 * adapters. fromJson turns a JSON null into null and otherwise builds the token from whichever
 * known keys are present.
 */
package com.galrelor.brandedapp.core.basicauth.typeadapter

import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class OAuthAccessTokenTypeAdapter(moshi: Moshi) : JsonAdapter<OAuthAccessToken>() {
    private val nullableStringAdapter = moshi.adapter(String::class.java)
    /**
     * The Int adapter handles the primitive type and would reject a JSON null, so nullSafe lets
     * expires_in be null.
     */
    private val nullableIntAdapter = moshi.adapter(Int::class.java).nullSafe()

    companion object {
        // Ignores annotations and returns null for every other type, so Moshi goes on to try its
        // remaining factories.
        private val FACTORY = JsonAdapter.Factory { type, _, moshi ->
            if (type == OAuthAccessToken::class.java) {
                OAuthAccessTokenTypeAdapter(moshi)
            } else
                null
        }

        fun factory(): JsonAdapter.Factory {
            return FACTORY
        }

    }

    override fun fromJson(reader: JsonReader): OAuthAccessToken? {
        return when (reader.peek()) {
            // Consumes the null token and returns null without entering an object.
            JsonReader.Token.NULL -> reader.nextNull()
            else -> {
                reader.beginObject()
                val result = readAccessToken(reader)
                reader.endObject()
                result
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: OAuthAccessToken?) {
        // A null value is written as an empty object {} rather than as JSON null.
        writer.beginObject()
        value?.run {
            writer.name("access_token")
            nullableStringAdapter.toJson(writer, access_token)
            writer.name("expires_in")
            nullableIntAdapter.toJson(writer, expires_in)
            writer.name("refresh_token")
            nullableStringAdapter.toJson(writer, refresh_token)
            writer.name("scope")
            nullableStringAdapter.toJson(writer, scope)
            writer.name("token_type")
            nullableStringAdapter.toJson(writer, token_type)
        }
        writer.endObject()
    }

    @Throws(IOException::class)
    private fun readAccessToken(reader: JsonReader): OAuthAccessToken {
        var accessTokenValue: String? = null
        var expires_in: Int? = null
        var refresh_token: String? = null
        var scope: String? = null
        var token_type: String? = null

        while (reader.hasNext()) {
            // Unknown names have their value skipped, so unrecognised keys are tolerated.
            when (reader.nextName() ?: continue) {
                "access_token" -> {
                    accessTokenValue = nullableStringAdapter.fromJson(reader)
                }
                "refresh_token" -> {
                    refresh_token = nullableStringAdapter.fromJson(reader)
                }
                "expires_in" -> {
                    expires_in = nullableIntAdapter.fromJson(reader)
                }
                "token_type" -> {
                    token_type = nullableStringAdapter.fromJson(reader)
                }
                "scope" -> {
                    scope = nullableStringAdapter.fromJson(reader)
                }
                else -> reader.skipValue()
            }
        }

        // Keys missing from the input stay null, and when a key is repeated the last value read
        // wins.
        return OAuthAccessToken(
            access_token = accessTokenValue,
            expires_in = expires_in,
            refresh_token = refresh_token,
            scope = scope,
            token_type = token_type
        )
    }
}
