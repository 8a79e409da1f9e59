package com.galrelor.brandedapp.feature.social.cache.mapper

import com.galrelor.brandedapp.feature.social.data.cache.CachedSocialMediaAccount
import com.galrelor.brandedapp.feature.social.domain.SocialMediaEntity
import com.galrelor.brandedapp.feature.social.domain.SocialMediaSourceEntity
import com.galrelor.brandedapp.feature.social.domain.SocialMediaSourceType
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Rows without a link or name map to null, so the empty placeholder row that
 * storeSocialMediaAccounts writes never reaches the domain layer.
 */
internal fun CachedSocialMediaAccount.toDomain(locationGroupUuid: String): SocialMediaEntity? {
    return if (link != null && name != null) {
        // An account whose source is the location group itself counts as the brand's; any other
        // source id is a location.
        val type = if (sourceId == locationGroupUuid) SocialMediaSourceType.BRAND else SocialMediaSourceType.LOCATION
        // The cached handle fills the domain name and the cached name fills the domain handle,
        // mirroring the swap in toCache so a round trip keeps each value in place.
        SocialMediaEntity(
            SocialMediaSourceEntity(
                sourceId,
                type
            ),
            handle,
            link.toHttpUrlOrNull(),
            name
        )
    } else {
        null
    }
}
