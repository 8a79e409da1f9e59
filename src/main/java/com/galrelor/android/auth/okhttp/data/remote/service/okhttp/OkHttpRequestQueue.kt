/*
 * Limits the shared dispatcher to one request while a token request runs. When the request
 * finishes it restores the limit captured at construction, and on failure it cancels every queued
 * and running call instead.
 */
package com.galrelor.android.auth.okhttp.data.remote.service.okhttp

import app.auth.okhttp.token.param.RequestQueue
import okhttp3.Dispatcher

open class OkHttpRequestQueue(val dispatcher: Dispatcher = Dispatcher()): RequestQueue {
    private val maxRequests = dispatcher.maxRequests

    override fun startRequest() {
        this.dispatcher.maxRequests = 1
    }

    override fun completeRequest() {
        this.dispatcher.maxRequests = maxRequests
    }

    override fun failRequest() {
        this.dispatcher.cancelAll()
    }
}
