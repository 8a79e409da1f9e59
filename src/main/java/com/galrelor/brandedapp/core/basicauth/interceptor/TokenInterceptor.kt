/*
 * Moves the bearer credential from the Authorization header into the request itself: PUT, POST and
 * PATCH requests get it as an "access_token" field merged into a JSON object body, and all other
 * methods get it as an "access_token" query parameter. intercept picks the route for each request,
 * unformatToken strips the scheme word from the header value, and tokenizeRequestBody parses,
 * merges and re-serialises the body with the injected Moshi. Requests to the token service URL,
 * and requests with no Authorization header, pass through unchanged.
 */
package com.galrelor.brandedapp.core.basicauth.interceptor

import com.galrelor.android.auth.okhttp.data.remote.service.okhttp.interceptor.UrlExclusionMatcher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

class TokenInterceptor(
    private val moshi: Moshi,
    private val tokenServiceUrl: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Requests matching the token service URL are passed through unchanged
        val matcher = UrlExclusionMatcher(tokenServiceUrl)
        if (!matcher.matches(chain.request())) {
            val token = chain.request().header("Authorization")
            var request = chain.request()

            if (token != null) {
                // Only these three methods carry a body that can hold the token, so every other
                // method gets it in the URL instead.
                if (chain.request().method == "PUT" ||
                    chain.request().method == "POST" ||
                    chain.request().method == "PATCH"
                ) {
                    val requestBuilder = request.newBuilder()
                        .method(
                            request.method,
                            tokenizeRequestBody(request.body, unformatToken(token))
                        )
                    request = requestBuilder.build()
                } else {
                    val urlBuilder = request.url.newBuilder()
                    urlBuilder.addQueryParameter("access_token", unformatToken(token))
                    val url = urlBuilder.build()
                    request = request.newBuilder().url(url).build()
                }
            }

            return chain.proceed(request)

        }

        return chain.proceed(chain.request())
    }

    private fun unformatToken(formattedToken: String): String {
        // Keeps only the second space-separated part, so "Bearer abc" gives "abc"; a value with no
        // space throws IndexOutOfBoundsException here.
        return formattedToken.split(" ")[1]
    }

    private fun tokenizeRequestBody(requestBody: RequestBody?, token: String): RequestBody {
        // Decodes into a String-keyed map of untyped values, so any JSON object body can be read
        // and written back.
        val type = Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java)
        val adapter: JsonAdapter<Map<String, Any?>> = moshi.adapter(type)

        val buffer = Buffer()
        val sink = Buffer()
        var jsonType: MediaType = "application/json".toMediaType()
        try {
            requestBody?.let {
                it.writeTo(buffer)
                // Keeps the original content type, falling back to application/json when the body
                // has none or there is no body at all.
                jsonType = it.contentType() ?: jsonType
            }
            val json = HashMap<String, Any?>()
            if (buffer.size != 0L) {
                // Parses a clone so the buffer keeps its bytes for the fallback copy in the catch
                // blocks; an empty body skips parsing and ends up as just {"access_token": token}.
                val map = adapter.fromJson(buffer.clone())
                json.putAll(map ?: emptyMap())

            }
            // Overwrites any access_token key already in the body.
            json["access_token"] = token
            adapter.toJson(sink, json)
        } catch (e: JsonDataException) {
            buffer.copyTo(sink)
        } catch (e: JsonEncodingException) {
            buffer.copyTo(sink)
        }
        return sink.readByteArray().toRequestBody(jsonType)
    }

    companion object
}
