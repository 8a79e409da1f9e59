package com.galrelor.brandedapp.feature.social.domain

enum class SocialMediaSourceType {
    BRAND, LOCATION
}
