/*
 * A source id paired with whether that source is a brand or a location.
 */
package com.galrelor.brandedapp.feature.social.domain

data class SocialMediaSourceEntity(
    val id: String,
    val type: SocialMediaSourceType
)
