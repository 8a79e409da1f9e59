package com.galrelor.brandedapp.feature.social.domain.param

/**
 * Parameters for retrieving [com.galrelor.brandedapp.feature.social.domain.SocialMediaEntity]s.
 */
data class GetSocialMediaAccountsParam(
    /**
     * The id of the source to target, if specified.
     */
    val sourceId: String? = null,
    /**
     * Set to true if you want to retrieve fresh data.
     */
    val forceRefresh: Boolean = false
)
