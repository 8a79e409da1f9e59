package com.galrelor.brandedapp.feature.web.data.webtunnel.param.token

import com.squareup.moshi.JsonClass

/**
 * Data of a token request: the requested resource and the parameters that name the identity type.
 */
@JsonClass(generateAdapter = true)
data class TokenData(
    val parameters: TokenParameters,
    val resource: String
)
