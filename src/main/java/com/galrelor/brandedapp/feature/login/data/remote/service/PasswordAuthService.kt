/*
 * Declares the two token calls whose responses LoginRepository checks by status code, turning
 * successes into stored tokens and refusals into errors.
 */
package com.galrelor.brandedapp.feature.login.data.remote.service

import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Retrofit definition of the consumer token endpoint: a user token for email and password, and a
 * new one for a refresh token. Both are form-encoded POSTs.
 */
interface PasswordAuthService {

    /**
     * Wrapping the body in Response means a non-2xx status does not fail the Single. The caller
     * reads isSuccessful and the error body itself. location_id is sent as a form field alongside
     * the credentials.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("v5/consumer/auth/connect/token")
    fun authorizeToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("location_id") locationId: Long
    ): Single<Response<OAuthAccessToken>>

    /**
     * Same endpoint and headers as authorizeToken; only the grant fields differ.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("v5/consumer/auth/connect/token")
    fun refreshToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("refresh_token") refreshToken: String
    ): Single<Response<OAuthAccessToken>>
}
