/*
 * A social media account with its source, name, optional parsed link and handle.
 */
package com.galrelor.brandedapp.feature.social.domain

import okhttp3.HttpUrl

data class SocialMediaEntity(
    val source: SocialMediaSourceEntity,
    val name: String,
    val link: HttpUrl?,
    val handle: String
)
