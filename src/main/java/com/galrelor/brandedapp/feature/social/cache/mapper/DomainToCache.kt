/*
 * Maps a domain account to its cache row. The link is stored as text and the given list position
 * is stored as rank.
 */
package com.galrelor.brandedapp.feature.social.cache.mapper

import com.galrelor.brandedapp.feature.social.data.cache.CachedSocialMediaAccount
import com.galrelor.brandedapp.feature.social.domain.SocialMediaEntity

internal fun SocialMediaEntity.toCache(position: Int): CachedSocialMediaAccount =
    CachedSocialMediaAccount(
        sourceId = source.id,
        handle = handle,
        link = link?.toString(),
        name = name,
        rank = position
    )
