/*
 * Maps a network account into a domain entity tagged with the given source. A missing Name throws
 * IllegalStateException, Link is parsed by toHttpUrl (which throws on a malformed URL), and a
 * missing handle becomes "".
 */
package com.galrelor.brandedapp.feature.social.data.remote.mapper

import com.galrelor.brandedapp.feature.social.domain.SocialMediaEntity
import com.galrelor.brandedapp.feature.social.domain.SocialMediaSourceEntity
import com.galrelor.brandedapp.feature.social.data.remote.SocialMediaAccount
import okhttp3.HttpUrl.Companion.toHttpUrl

fun SocialMediaAccount.toDomain(source: SocialMediaSourceEntity) : SocialMediaEntity {
    return SocialMediaEntity(source,
        name ?: error("No viable Name found!"),
        link?.toHttpUrl(),
        handle ?: ""
    )
}
