/*
 * Checks that Jwt.parse reads a dot-separated token into a header map and a BookerJwtPayload
 * through Moshi, and that a string without that shape throws IOException.
 */
package com.galrelor.brandedapp.core.model

import com.galrelor.brandedapp.core.data.remote.BookerJwtPayload
import com.squareup.moshi.Moshi
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.IOException

class JwtTest {

    private val moshi = Moshi.Builder().build()

    /**
     * Encodes the JSON as base64url and strips trailing '=' padding, giving the unpadded segment
     * form; a 1-byte input, for example, would otherwise end in "==".
     */
    private fun segment(json: String) = json.encodeUtf8().base64Url().trimEnd('=')

    @Test
    fun parsesHeaderAndPayloadOfAToken() {
        val token = segment("""{"alg":"HS256","typ":"JWT"}""") + "." + segment(
            """{"customer_id":"42","location_id":"7","location_group_uuid":"g-1","account_name":"bellus",
               "iss":"issuer","sub":"sub","aud":"customer","exp":"1900000000","nbf":"1600000000"}"""
        ) + ".signature"

        val jwt = Jwt.parse(token, moshi, BookerJwtPayload::class.java)

        assertEquals("HS256", jwt.headers["alg"])
        assertEquals("42", jwt.payload.customerId)
    }

    @Test(expected = IOException::class)
    fun rejectsAMalformedToken() {
        Jwt.parse("not-a-token", moshi, BookerJwtPayload::class.java)
    }
}
