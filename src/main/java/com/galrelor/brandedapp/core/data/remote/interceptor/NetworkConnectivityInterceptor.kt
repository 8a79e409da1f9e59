/*
 * Checks networkMonitor.isEnabled before every request and passes the request on unchanged when it
 * is true.
 */
package com.galrelor.brandedapp.core.data.remote.interceptor

import com.galrelor.brandedapp.core.data.remote.exception.NoNetworkException
import com.galrelor.brandedapp.core.domain.service.NetworkMonitor
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Stops a request before it is sent when the monitor reports no network, failing the call with
 * [NoNetworkException].
 */
class NetworkConnectivityInterceptor(private val networkMonitor: NetworkMonitor) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!networkMonitor.isEnabled) {
            // As an IOException, it reaches callers the way OkHttp reports any failed call, such
            // as through onFailure for enqueued calls.
            throw NoNetworkException()
        }
        return chain.proceed(chain.request())
    }
}
