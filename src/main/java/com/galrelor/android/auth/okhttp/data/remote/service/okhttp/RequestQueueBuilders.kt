/*
 * Installs the queue's own dispatcher, so the queue's limits govern this client's calls.
 */
package com.galrelor.android.auth.okhttp.data.remote.service.okhttp

import okhttp3.OkHttpClient

fun OkHttpClient.Builder.requestQueue(requestQueue: OkHttpRequestQueue): OkHttpClient.Builder = dispatcher(requestQueue.dispatcher)
