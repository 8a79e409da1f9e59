/*
 * Runs in an OkHttp interceptor chain and lets AuthFailureErrorHandler, built from the
 * OAuthDataService, decide how a 401 is recovered.
 */
package com.galrelor.android.auth.okhttp.data.remote.client.request.interceptor

import com.galrelor.android.auth.okhttp.data.remote.service.okhttp.interceptor.AuthFailureErrorHandler
import com.galrelor.android.auth.okhttp.domain.interactor.OAuthDataService
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor form of [AuthFailureErrorHandler]: a 401 answer is handed to the handler, and when it
 * gives back a request carrying a refreshed token, that request is sent once in place of the
 * failed one. Otherwise the 401 answer is returned as is.
 */
@Instrumented
class UnauthorizedResponseInterceptor(oAuthDataService: OAuthDataService) : Interceptor {

    private val errorHandler = AuthFailureErrorHandler(oAuthDataService)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code != 401) {
            return response
        }
        // connection() is null when no connection is attached to the chain, as in application
        // interceptors, so the route may be null.
        val retryRequest = errorHandler.authenticate(chain.connection()?.route(), response)
            ?: return response
        // The 401 response is closed before proceeding again, so its body and connection are
        // released.
        response.close()
        // Whatever the retry returns, even another 401, goes back to the caller; this interceptor
        // makes no second retry.
        return chain.proceed(retryRequest)
    }
}
