/*
 * Turns a cached row back into a domain account, or into null when its link or name is missing. A
 * null handle becomes an empty string, and a link that OkHttp cannot parse becomes null.
 */
package com.galrelor.brandedapp.feature.social.cache.mapper

import com.galrelor.brandedapp.feature.social.data.cache.CachedSocialMediaAccount
import com.galrelor.brandedapp.feature.social.domain.SocialMediaEntity
import com.galrelor.brandedapp.feature.social.domain.SocialMediaSourceEntity
import com.galrelor.brandedapp.feature.social.domain.SocialMediaSourceType
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal fun CachedSocialMediaAccount.toDomain(locationGroupUuid: String): SocialMediaEntity? {
    return if (link != null && name != null) {
        // A row whose sourceId equals the given group id is BRAND, and any other row is LOCATION.
        // For example, sourceId "B" with locationGroupUuid "B" gives BRAND.
        val type = if (sourceId == locationGroupUuid) SocialMediaSourceType.BRAND else SocialMediaSourceType.LOCATION
        // Each cached column fills the domain field of the same name, as toCache wrote it.
        SocialMediaEntity(
            SocialMediaSourceEntity(
                sourceId,
                type
            ),
            name,
            link.toHttpUrlOrNull(),
            handle ?: ""
        )
    } else {
        null
    }
}
