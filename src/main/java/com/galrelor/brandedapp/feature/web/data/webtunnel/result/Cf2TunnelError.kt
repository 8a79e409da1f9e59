package com.galrelor.brandedapp.feature.web.data.webtunnel.result

import com.squareup.moshi.JsonClass

/**
 * Error body sent back through the tunnel; a field the sender leaves out reads as empty.
 */
@JsonClass(generateAdapter = true)
data class Cf2TunnelError(
    val code: String = "",
    val title: String = "",
    val detail: String = ""
)
