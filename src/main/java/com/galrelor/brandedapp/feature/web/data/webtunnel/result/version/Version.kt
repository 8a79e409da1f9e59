package com.galrelor.brandedapp.feature.web.data.webtunnel.result.version

import com.squareup.moshi.JsonClass

/**
 * Tunnel protocol version as major, minor and patch numbers.
 */
@JsonClass(generateAdapter = true)
data class Version(
    val major: Int,
    val minor: Int,
    val patch: Int
)
