/*
 * Reads and writes CacheAccessToken as a JSON object with snake_case keys, using Moshi's streaming
 * API. fromJson walks the object once. It matches each key by its index in options and hands the
 * value to the nullable String or Int adapter, or to the Long adapter. toJson writes all six keys
 * in a fixed order. Every field except auth_time may be null or absent.
 */
package com.galrelor.brandedapp.core.feature.basic_auth.data.cache

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CacheAccessTokenJsonAdapter(moshi: Moshi) : JsonAdapter<CacheAccessToken>() {
    /**
     * The order of keys here fixes the indices used by the when branches in fromJson, so both must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "expires_in", "refresh_token", "scope", "token_type", "auth_time")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "accessToken")

    /**
     * The boxed Integer type lets expires_in hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "expiresIn")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "authTime")

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("CacheAccessToken").append(')')
        }

    override fun fromJson(reader: JsonReader): CacheAccessToken {
        var accessToken: String? = null
        var expiresIn: Int? = null
        var refreshToken: String? = null
        var scope: String? = null
        var tokenType: String? = null
        var authTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unlisted key; for
            // example {"foo":1} has its name and value skipped.
            when (reader.selectName(options)) {
                0 -> accessToken = nullableStringAdapter.fromJson(reader)
                1 -> expiresIn = nullableIntAdapter.fromJson(reader)
                2 -> refreshToken = nullableStringAdapter.fromJson(reader)
                3 -> scope = nullableStringAdapter.fromJson(reader)
                4 -> tokenType = nullableStringAdapter.fromJson(reader)
                // A JSON null for auth_time is rejected with a JsonDataException that names both
                // the property and the key.
                5 -> authTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("authTime", "auth_time", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared stay null, and only a missing auth_time fails, so
        // {"auth_time":0} alone yields a token whose other fields are all null.
        return CacheAccessToken(
            accessToken = accessToken,
            expiresIn = expiresIn,
            refreshToken = refreshToken,
            scope = scope,
            tokenType = tokenType,
            authTime = authTime ?: throw Util.missingProperty("authTime", "auth_time", reader)
        )
    }

    /**
     * Null fields are written as explicit JSON nulls rather than left out, so the output always
     * contains all six keys.
     */
    override fun toJson(writer: JsonWriter, value: CacheAccessToken?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        nullableStringAdapter.toJson(writer, value.accessToken)
        writer.name("expires_in")
        nullableIntAdapter.toJson(writer, value.expiresIn)
        writer.name("refresh_token")
        nullableStringAdapter.toJson(writer, value.refreshToken)
        writer.name("scope")
        nullableStringAdapter.toJson(writer, value.scope)
        writer.name("token_type")
        nullableStringAdapter.toJson(writer, value.tokenType)
        writer.name("auth_time")
        longAdapter.toJson(writer, value.authTime)
        writer.endObject()
    }
}
