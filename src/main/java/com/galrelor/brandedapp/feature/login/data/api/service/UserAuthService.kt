package com.galrelor.brandedapp.feature.login.data.api.service

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.galrelor.brandedapp.feature.login.data.remote.param.CreateAccountRequest
import com.galrelor.brandedapp.feature.login.data.remote.param.ResetPasswordRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Paths are relative, so they resolve against the base URL of the Retrofit instance that creates
 * this service.
 */
interface UserAuthService {

    /**
     * Create a new user with the given parameters.
     * @param body the create account request body, see: [CreateAccountRequest]
     */
    @POST("v4.1/customer/customer/account")
    fun createAccount(@Body body: CreateAccountRequest): Observable<ApiResponse>

    /**
     * Request a password reset from the server.
     * @param body the reset password request body, see: [ResetPasswordRequest]
     */
    @POST("v4.1/customer/forgot_password")
    fun resetPassword(@Body body: ResetPasswordRequest): Observable<ApiResponse>
}
