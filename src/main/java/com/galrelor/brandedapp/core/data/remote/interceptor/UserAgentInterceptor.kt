/*
 * Rewrites two headers on each request, using values fixed when the interceptor is built.
 */
package com.galrelor.brandedapp.core.data.remote.interceptor

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the User-Agent header to the Android release and device model, and the Accept-Language
 * header to the given locale.
 */
class UserAgentInterceptor(private val locale: String) : Interceptor {

    /**
     * Built once per instance from the Build fields and the locale, so a locale change only takes
     * effect with a new interceptor.
     */
    private val userAgent = "Android/${Build.VERSION.RELEASE} (${Build.MANUFACTURER} ${Build.MODEL}; $locale)"

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("User-Agent", userAgent)
                .header("Accept-Language", locale)
                .build()
        )
}
