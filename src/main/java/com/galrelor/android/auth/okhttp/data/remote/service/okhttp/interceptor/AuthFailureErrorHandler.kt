/*
 * Reacts to OkHttp authentication challenges by refreshing the stored token and retrying the
 * request with a new auth header. A challenge on the token endpoint itself, or a second failed
 * attempt in the response chain, clears the stored token, signals failRequest and gives up by
 * returning null. Refresh work is serialized by locking on the shared data service.
 */
package com.galrelor.android.auth.okhttp.data.remote.service.okhttp.interceptor

import com.galrelor.android.auth.okhttp.domain.interactor.OAuthDataService
import com.newrelic.agent.android.instrumentation.Instrumented
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Implementation of Authenticator to handle failing token requests.
 */
@Instrumented
class AuthFailureErrorHandler(private val oAuthDataService: OAuthDataService) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val urlMatcher = UrlExclusionMatcher(oAuthDataService.getStrategyName() )
        // A failing token call cannot be cured by refreshing, so the stored token is dropped and
        // pending calls are failed.
        if (urlMatcher.matches(response.request)) {
            oAuthDataService.saveToken(null)
            oAuthDataService.failRequest()
            return null
        }
        var accessToken = oAuthDataService.loadToken()
        if(accessToken != null) {
            synchronized(oAuthDataService) {

                // Following the priorResponse links counts this response plus earlier ones. For
                // example, a first 401 gives 1 and goes on to refresh, while a 401 on the retried
                // request gives 2 and stops.
                if (countResponses(response) >= 2) {
                    oAuthDataService.saveToken(null)
                    oAuthDataService.failRequest()
                    return null
                }

                // Another handler may have refreshed while this one waited, so the latest token is used.
                accessToken = oAuthDataService.loadToken() ?: return null

                try {
                    var request = response.request
                    var authHeader = oAuthDataService.refreshToken(accessToken).bearerToken()
                    var requestBuilder = request.newBuilder()
                    // Calling removeHeader before addHeader leaves exactly one auth header,
                    // replacing the expired one. Any refresh error returns null, so OkHttp
                    // delivers the original response.
                    return requestBuilder.removeHeader(authHeader.first).addHeader(authHeader.first, authHeader.second).build()
                } catch (e:Throwable) {
                    return null
                }
            }
        } else {
            return null
        }
    }

    private fun countResponses(response: Response?): Int {
        var result = 0
        var current = response
        while (current != null) {
            ++result
            current = current.priorResponse
        }
        return result
    }

    companion object
}
