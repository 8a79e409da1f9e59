/*
 * Declares two Retrofit GET calls, each returning a Single list of accounts and requesting JSON
 * through the Accept header. One call is keyed by a group UUID, the other by a location account
 * name.
 */
package com.galrelor.brandedapp.feature.social.data.remote.api

import com.galrelor.brandedapp.feature.social.data.remote.SocialMediaAccount
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 * Retrofit configuration specifying endpoints for social media accounts.
 */
interface SocialMediaAccountApi {

    @GET("v5/customer/group/{groupUuid}/social-media-accounts")
    @Headers("Accept: application/json")
    fun getGroupSocialMediaAccounts(@Path("groupUuid") groupUuid: String): Single<List<SocialMediaAccount>>

    /**
     * The accountName argument is substituted into the {accountName} segment of the path.
     */
    @GET("v5/customer/locations/{accountName}/social-media-accounts")
    @Headers("Accept: application/json")
    fun getLocationSocialMediaAccounts(@Path("accountName") accountName: String): Single<List<SocialMediaAccount>>
}
