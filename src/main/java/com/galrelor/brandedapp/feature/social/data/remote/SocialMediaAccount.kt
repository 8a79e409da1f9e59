package com.galrelor.brandedapp.feature.social.data.remote

import com.squareup.moshi.JsonClass

/**
 * A social media account as the API sends it; read and written by [SocialMediaAccountJsonAdapter].
 */
@JsonClass(generateAdapter = true)
class SocialMediaAccount(
    val name: String?,
    val link: String?,
    val handle: String?
)
