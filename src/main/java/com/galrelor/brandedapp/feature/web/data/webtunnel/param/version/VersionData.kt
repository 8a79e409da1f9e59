package com.galrelor.brandedapp.feature.web.data.webtunnel.param.version

import com.galrelor.brandedapp.feature.web.data.webtunnel.result.version.Version
import com.squareup.moshi.JsonClass

/**
 * Data of a version request: the requested resource and, optionally, the page's own version.
 */
@JsonClass(generateAdapter = true)
data class VersionData(
    val parameters: Version?,
    val resource: String
)
