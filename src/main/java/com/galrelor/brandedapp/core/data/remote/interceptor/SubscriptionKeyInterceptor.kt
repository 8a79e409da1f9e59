/*
 * Stamps each request with the fixed key given at construction, then passes it on.
 */
package com.galrelor.brandedapp.core.data.remote.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the API subscription key header to every request.
 */
class SubscriptionKeyInterceptor(private val subscriptionKey: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header(SUBSCRIPTION_KEY_HEADER, subscriptionKey)
                .build()
        )

    companion object {
        const val SUBSCRIPTION_KEY_HEADER = "Ocp-Apim-Subscription-Key"
    }
}
