/*
 * Attaches a bearer token to every request except the one to the token endpoint, fetching or
 * refreshing the token first when it is missing or inside the refresh buffer. Because obtainToken
 * is synchronized, concurrent calls wait while one refresh runs and then reuse the stored result.
 * A TokenHttpException becomes a synthetic response carrying its status and body, other errors
 * propagate, and a null token yields a local 401.
 */
package com.galrelor.android.auth.okhttp.data.remote.service.okhttp.interceptor

import com.galrelor.android.auth.okhttp.domain.interactor.OAuthDataService
import app.auth.okhttp.token.result.TokenHttpException
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Intercepts outgoing requests for an access token, refreshes/fetches one as necessary, and injects
 * it into outgoing requests.
 */
@Instrumented
class AuthTokenInterceptor(private val oAuthDataService: OAuthDataService) : Interceptor {

    /**
     * Cancellation is checked after the lock is acquired, so calls cancelled while waiting on
     * another refresh are dropped before the token is loaded.
     */
    @Synchronized
    @Throws(IOException::class)
    private fun obtainToken(chain: Interceptor.Chain): AccessToken? {
        checkNotCanceled(chain)
        val token = oAuthDataService.loadToken()
        return if (needsRefresh(token)) {
            oAuthDataService.refreshToken(token)
        } else token
    }

    // If an outgoing request is cancelled while we're refreshing an expired token, don't perform
    // the request
    @Throws(IOException::class)
    private fun checkNotCanceled(chain: Interceptor.Chain) {
        if (chain.call().isCanceled()) {
            throw IOException("Canceled")
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response = with(UrlExclusionMatcher(oAuthDataService.getStrategyName())) {
        // The token endpoint is passed through untouched, so fetching a token never recurses
        // through this interceptor.
        if (matches(chain.request())) {
            return chain.proceed(chain.request())
        }
        try {
            return (obtainToken(chain)?.let { authedResponse(chain, it) } ?: noTokenResponse(chain.request()))
        }
        catch (e: Throwable) {
            (e as? TokenHttpException)?.let {
                // The error is converted into a response rather than thrown, so callers see the
                // token service's status code and error body as an ordinary HTTP result.
                return with (Response.Builder()) {
                    code(it.statusCode)
                    protocol(Protocol.HTTP_1_1)
                    body(it.errorBody.toResponseBody(it.contentType.toMediaTypeOrNull()))
                    message(it.errorBody)
                    request(chain.request())
                    build()
                }
            }
            throw e
        }
    }

    /**
     * A null token counts as needing a refresh, so the first request triggers a fetch through
     * refreshToken(null).
     */
    private fun needsRefresh(accessToken: AccessToken?): Boolean {
        return (accessToken == null || accessToken.needsRefresh(oAuthDataService.refreshBuffer, oAuthDataService.refreshBufferUnits))
    }

    /**
     * The response is built locally with no network call, so the caller gets a plain-text 401
     * instead of an unauthenticated request being sent.
     */
    private fun noTokenResponse(request: Request): Response {
        return Response.Builder()
            .protocol(Protocol.HTTP_1_1)
            .code(401)
            .body("No token supplied".toResponseBody("text/plain".toMediaTypeOrNull()))
            .message("No token supplied")
            .request(request)
            .build()
    }

    @Throws(IOException::class)
    private fun authedResponse(chain: Interceptor.Chain, token: AccessToken): Response {
        val bearerToken = token.bearerToken()
        // Because addHeader appends rather than replaces, any header of the same name already on
        // the request stays alongside the new one.
        val newChainRequest = chain.request().newBuilder().addHeader(bearerToken.first, bearerToken.second).build()
        return chain.proceed(newChainRequest)
    }
}
