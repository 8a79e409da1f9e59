package com.galrelor.brandedapp.feature.web.domain

import okhttp3.HttpUrl

/**
 * Joins the decoded path segments with "/", without a leading slash. For /a/b the result is "a/b".
 */
fun HttpUrl.asPathSegments() = pathSegments.joinToString("/")

/**
 * Create a new HttpUrl combining [this] and a base url
 */
fun String.withBaseUrl(baseUrl: HttpUrl): HttpUrl {
    val urlBuilder = baseUrl.newBuilder()
    // The receiver may hold several "/"-separated segments, and each one is appended after the
    // base path.
    urlBuilder.addPathSegments(this)
    return urlBuilder.build()
}
