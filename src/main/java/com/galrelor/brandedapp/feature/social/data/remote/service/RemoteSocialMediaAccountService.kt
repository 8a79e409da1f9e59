package com.galrelor.brandedapp.feature.social.data.remote.service

import com.galrelor.brandedapp.feature.social.data.remote.api.SocialMediaAccountApi

/**
 * The remote social media account service is the Retrofit [SocialMediaAccountApi].
 */
typealias RemoteSocialMediaAccountService = SocialMediaAccountApi
