package com.galrelor.android.auth.okhttp.data.remote.service.okhttp.interceptor

import app.auth.okhttp.token.param.TokenMarker
import okhttp3.Request

/**
 * URL matcher implementation that filters requests based on URL
 */
class UrlExclusionMatcher(private val tokenServiceUrl: String) : TokenMarker {
    override fun matches(request: Request): Boolean {
        // Compares the whole URL text ignoring case, so a different query string or trailing slash
        // does not match.
        return request.url.toString().equals(tokenServiceUrl, ignoreCase = true)
    }
}
