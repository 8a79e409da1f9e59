package com.galrelor.android.auth.okhttp.data.remote.client.request.interceptor

import com.galrelor.android.auth.okhttp.data.remote.service.okhttp.interceptor.AuthTokenInterceptor

/**
 * Adds the bearer token header to outgoing requests; the same class as [AuthTokenInterceptor].
 */
typealias AuthorizationHeaderInterceptor = AuthTokenInterceptor
