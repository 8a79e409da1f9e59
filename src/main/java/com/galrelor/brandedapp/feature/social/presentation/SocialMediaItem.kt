/*
 * Holds display data for one row; profileName is a constructor parameter only and is not stored.
 */
package com.galrelor.brandedapp.feature.social.presentation

class SocialMediaItem(
    val name: String,
    val link: String,
    profileName: String,
    val iconRes: Int
)
