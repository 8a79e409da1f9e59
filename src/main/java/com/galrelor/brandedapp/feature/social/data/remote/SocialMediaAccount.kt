package com.galrelor.brandedapp.feature.social.data.remote

/**
 * A social media account as the API sends it; read and written by [SocialMediaAccountJsonAdapter].
 */
class SocialMediaAccount(
    val name: String?,
    val link: String?,
    val handle: String?
)
