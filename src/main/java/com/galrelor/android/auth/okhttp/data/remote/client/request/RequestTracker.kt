package com.galrelor.android.auth.okhttp.data.remote.client.request

import com.galrelor.android.auth.okhttp.data.remote.service.okhttp.OkHttpRequestQueue
import com.galrelor.android.auth.okhttp.data.remote.service.okhttp.requestQueue
import okhttp3.OkHttpClient

/**
 * Tracks token requests on an OkHttp dispatcher; the same class as [OkHttpRequestQueue].
 */
typealias RequestTracker = OkHttpRequestQueue

/**
 * Runs this client's calls on the tracker's dispatcher, as [requestQueue] does.
 */
fun OkHttpClient.Builder.trackRequests(requestTracker: RequestTracker): OkHttpClient.Builder =
    requestQueue(requestTracker)
