package com.galrelor.brandedapp.feature.web.data.webtunnel.param.token

import com.squareup.moshi.JsonClass

/**
 * Parameters of a token request; identityType tells which kind of token the page asks for.
 */
@JsonClass(generateAdapter = true)
data class TokenParameters(
    val identityType: String
)
