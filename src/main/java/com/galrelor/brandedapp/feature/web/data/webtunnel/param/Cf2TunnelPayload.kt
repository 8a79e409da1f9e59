package com.galrelor.brandedapp.feature.web.data.webtunnel.param

import com.squareup.moshi.JsonClass

/**
 * A request the web page sends through the tunnel: its message type and the typed data it carries.
 */
@JsonClass(generateAdapter = true)
data class Cf2TunnelPayload<T>(
    val messageType: String,
    val data: T
)
