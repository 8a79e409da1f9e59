/*
 * Describes where request settings come from: root URL, hosts, scheme, user agent, locale and
 * access token. It also describes builders that turn a path, an id or a start-and-length range
 * into URLs or path strings.
 */
package com.galrelor.brandedapp.feature.web.domain

import okhttp3.HttpUrl

interface UrlFactory {
    val rootUrl: HttpUrl
    val userAgent: String
    val locale: String
    val host: String
    val apiHost: String
    val scheme: String
    val accessToken: String

    fun buildUrl(path: String): HttpUrl
    fun buildApiUrl(path: String): HttpUrl
    fun buildWebUrl(path: String): HttpUrl

    fun getPathForItem(itemId: Long): String
    fun getPathForEvent(eventId: Long): String
    fun getPathForId(id: Long): String
    fun getPathForRange(startPosition: Long, length: Long): String
}
