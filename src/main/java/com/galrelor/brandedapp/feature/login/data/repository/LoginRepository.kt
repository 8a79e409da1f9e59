/*
 * Turns token endpoint responses into stored tokens. authorize and refreshAccessToken both run on
 * the io scheduler, and each success goes through saveToken, which writes the mapped token to
 * storage before emitting it. renewToken chains retrieveToken into refreshAccessToken, so it reads
 * the stored refresh token and replaces the stored token on success. After logout writes null,
 * isAuthorized is false and retrieveToken completes empty.
 */
package com.galrelor.brandedapp.feature.login.data.repository

import app.auth.okhttp.token.param.TokenStorage
import app.auth.okhttp.token.result.ErrorParser
import app.auth.okhttp.token.result.TokenHttpException
import com.galrelor.android.auth.okhttp.data.remote.mapper.toAccessToken
import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.brandedapp.core.feature.config.domain.ConfigurationRepository
import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.feature.login.credentials.LoginCredentials
import com.galrelor.brandedapp.feature.login.data.LoginErrorJsonAdapter
import com.galrelor.brandedapp.feature.login.data.mapper.toDomain
import com.galrelor.brandedapp.feature.login.data.remote.service.PasswordAuthService
import com.galrelor.brandedapp.feature.login.renewal.PasswordAuthorizationRepository
import com.galrelor.brandedapp.feature.login.renewal.error.RenewalLoginError
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

/**
 * Password sign-in against the consumer token endpoint. The user token lives in [tokenStorage];
 * a refused sign-in whose body names the reason fails with [RenewalLoginError], any other refusal
 * with the HTTP error of the token library.
 */
class LoginRepository(
    private val configuration: ConfigurationRepository,
    private val locationMode: GetLocationMode,
    private val tokenStorage: TokenStorage,
    private val loginApi: PasswordAuthService,
    moshi: Moshi
) : PasswordAuthorizationRepository {

    /**
     * Built once from the injected Moshi and reused for every failed sign-in.
     */
    private val loginErrorAdapter = LoginErrorJsonAdapter(moshi)

    /**
     * The client id and location id are read when authorize is called, not when it is subscribed.
     * The Single becomes an Observable so saveToken can be shared with the refresh path.
     * ignoreElements then drops the token, so callers see only completion or the error.
     */
    override fun authorize(credentials: LoginCredentials): Completable =
        loginApi.authorizeToken(
            "password",
            configuration.getClientId(),
            credentials.username,
            credentials.password,
            locationMode.execute().firstLocationId
        )
            .toObservable()
            .flatMap { response ->
                if (response.isSuccessful) {
                    saveToken(response)
                } else {
                    Observable.error(loginFailure(response))
                }
            }
            .ignoreElements()
            .subscribeOn(Schedulers.io())

    override fun isAuthorized(): Boolean = tokenStorage.loadToken() != null

    override fun retrieveToken(): Observable<AccessToken> =
        Observable.create<AccessToken> { emitter ->
            val token = tokenStorage.loadToken()
            // Completing without onNext is how "no token" is signalled. In renewToken the flatMap
            // then never runs, so it completes empty instead of failing.
            if (token != null) {
                emitter.onNext(token)
                emitter.onComplete()
            } else {
                emitter.onComplete()
            }
        }.subscribeOn(Schedulers.io())

    /**
     * This fails with IllegalStateException only when a stored token has no refresh token. When no
     * token is stored at all, it completes empty.
     */
    override fun renewToken(): Observable<AccessToken> =
        retrieveToken().flatMap { token ->
            token.refreshToken?.let { refreshAccessToken(it) }
                ?: Observable.error(IllegalStateException("No valid refresh_token"))
        }

    override fun refreshAccessToken(refreshToken: String): Observable<AccessToken> =
        loginApi.refreshToken("refresh_token", configuration.getClientId(), refreshToken)
            .toObservable()
            .flatMap { response ->
                if (response.isSuccessful) {
                    saveToken(response)
                } else {
                    // Unlike authorize, a refused refresh is always handed to the token library's
                    // ErrorParser and is never read as a login error.
                    Observable.error(ErrorParser.parseError(response.errorBody(), response.code()))
                }
            }
            .subscribeOn(Schedulers.io())

    override fun logout(): Completable = Completable.fromAction { tokenStorage.saveToken(null) }

    /**
     * A 2xx response with no body fails with IllegalStateException and leaves storage unchanged.
     */
    private fun saveToken(response: Response<OAuthAccessToken>): Observable<AccessToken> =
        response.body()?.let {
            val token = it.toAccessToken()
            tokenStorage.saveToken(token)
            Observable.just(token)
        } ?: Observable.error(IllegalStateException("Invalid token response"))

    /**
     * The body is read once: as a login error when it parses as one, else kept as the raw body of
     * the HTTP error.
     */
    private fun loginFailure(response: Response<OAuthAccessToken>): Throwable {
        // The content type is taken before string() consumes the body. A missing body becomes an
        // empty string, which the adapter cannot parse, so it leads to the HTTP error.
        val contentType = response.errorBody()?.contentType()
        val body = response.errorBody()?.string() ?: ""
        val loginError = try {
            // Any parse failure is caught and falls through to the HTTP error. This includes a
            // body that is not JSON or one missing the required error or errorDescription fields.
            loginErrorAdapter.fromJson(body)
        } catch (e: Exception) {
            null
        }
        // Example: a 400 response whose body has error and errorDescription becomes a
        // RenewalLoginError carrying the mapped domain error. A 500 response with an HTML page
        // becomes TokenHttpException(500, that content type, the page text).
        return loginError?.let { RenewalLoginError(it.toDomain()) }
            ?: TokenHttpException(response.code(), contentType?.toString() ?: "", body)
    }
}
