package com.galrelor.brandedapp.feature.login.renewal

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.brandedapp.feature.login.credentials.LoginCredentials
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Signs a user in with email and password and keeps the resulting user token: reads, renews and
 * drops it.
 */
interface PasswordAuthorizationRepository {

    /**
     * Exchanges the credentials for a user token and stores it.
     */
    fun authorize(credentials: LoginCredentials): Completable

    /**
     * True while a user token is stored.
     */
    fun isAuthorized(): Boolean

    /**
     * The stored user token; completes empty when none is stored.
     */
    fun retrieveToken(): Observable<AccessToken>

    /**
     * Renews the stored user token with its refresh token and stores the new one.
     */
    fun renewToken(): Observable<AccessToken>

    /**
     * Exchanges [refreshToken] for a new user token and stores it.
     */
    fun refreshAccessToken(refreshToken: String): Observable<AccessToken>

    /**
     * Drops the stored user token.
     */
    fun logout(): Completable
}
