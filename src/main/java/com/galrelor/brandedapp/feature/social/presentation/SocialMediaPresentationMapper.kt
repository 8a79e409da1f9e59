package com.galrelor.brandedapp.feature.social.presentation

import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.feature.social.domain.SocialMediaEntity

/**
 * The name match is exact and case-sensitive, so "facebook" gets no icon.
 */
fun SocialMediaEntity.toPresentation() : SocialMediaItem {
    // Icon is chosen by the network's name; unknown networks get no icon
    val iconRes = when (name) {
        "Facebook" -> R.drawable.ic_facebook
        "Twitter" -> R.drawable.ic_twitter
        "Pinterest" -> R.drawable.ic_pinterest
        "Instagram" -> R.drawable.ic_instagram
        else -> 0
    }
    return SocialMediaItem(name, link?.toString().orEmpty(), handle, iconRes)
}
