/*
 * Turns a dot-separated token into a header map and a typed payload by Base64-decoding its first
 * two segments and reading each as JSON with Moshi. Any later segment is never read.
 */
package com.galrelor.brandedapp.core.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okio.ByteString.Companion.decodeBase64
import java.io.IOException

data class Jwt<Payload : JwtPayload> constructor(
    val headers: Map<String, String>,
    val payload: Payload
) {
    companion object {
        private fun splitSegments(jwt: String) = jwt.split(".")

        // Base64-decodes the first token segment; empty when missing or undecodable
        private fun decodeHeader(jwt: String) =
            splitSegments(jwt).getOrNull(0)?.let { it.decodeBase64()?.utf8() }.orEmpty()

        // Base64-decodes the second token segment; empty when missing or undecodable
        private fun decodePayload(jwt: String) =
            splitSegments(jwt).getOrNull(1)?.let { it.decodeBase64()?.utf8() }.orEmpty()

        /**
         * The payload class is passed in explicitly because the generic Payload type is erased at
         * runtime.
         */
        fun <Payload : JwtPayload> parse(jwt: String, moshi: Moshi, payloadClass: Class<Payload>): Jwt<Payload> {
            val headers = moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java,String::class.java,String::class.java)).fromJson(decodeHeader(jwt))
            val payload = moshi.adapter(payloadClass).fromJson(decodePayload(jwt))

            // fromJson returns null for a JSON null literal, so either part decoding to null is
            // reported as a malformed token.
            if (headers == null || payload == null) throw IOException("Malformed JWT")

            return Jwt(headers, payload)
        }
    }
}
