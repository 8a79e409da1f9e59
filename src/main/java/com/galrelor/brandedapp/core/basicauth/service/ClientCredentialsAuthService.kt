/*
 * Retrofit declaration of the form-encoded POST to v5/auth/connect/token, which sends a
 * caller-built Authorization header with grant_type and scope fields and returns the response
 * inside an RxJava Single.
 */
package com.galrelor.brandedapp.core.basicauth.service

import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface ClientCredentialsAuthService {

    /**
     * Returning the Retrofit Response lets callers check the HTTP status and error body rather
     * than only the parsed token; Retrofit leaves out a field whose value is null.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("v5/auth/connect/token")
    fun authorizeToken(
        @Header("Authorization") basicAuth: String,
        @Field("grant_type") grant_type: String?,
        @Field("scope") scope: String?
    ): Single<Response<OAuthAccessToken>>

    companion object
}
