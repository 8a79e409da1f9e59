package com.galrelor.brandedapp.feature.web.data.webtunnel.result.token

import com.squareup.moshi.JsonClass

/**
 * Token handed to the web page; customerID is set only for a signed-in user.
 */
@JsonClass(generateAdapter = true)
data class Token(
    val tokenType: String,
    val expiresIn: Long,
    val accessToken: String,
    val customerID: Long?
)
