/*
 * Declares the Retrofit call that asks the config endpoint whether this platform, app version and
 * app may run.
 */
package com.galrelor.brandedapp.feature.splash.data.remote.api

import com.galrelor.brandedapp.feature.splash.data.remote.VersionCheck

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface VersionCheckApi {
    /**
     * Each argument becomes a query parameter, e.g. os=android&version=2.1.0&app=x.
     */
    @GET("api/config")
    fun fetchConfig(
        @Query("os") platform: String,
        @Query("version") appVersion: String,
        @Query("app") appId: String
    ): Single<VersionCheck>
}
