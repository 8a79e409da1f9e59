/*
 * Supplies OAuth client-credentials access tokens, either fetched over the network or read from
 * AccessTokenStorage. retrieveToken picks the path: a null source tries the cache first and falls
 * back to the network, and a network fetch with Source.Remote also saves the token back to
 * storage. Both paths are Observables that run on the io scheduler.
 */
package com.galrelor.brandedapp.core.auth.data

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.android.auth.okhttp.domain.model.OAuthBasicToken
import com.galrelor.brandedapp.core.auth.basic.BasicAuthorizationRepository
import com.galrelor.brandedapp.core.basicauth.service.ClientCredentialsAuthService
import com.galrelor.brandedapp.core.source.Source
import com.galrelor.android.auth.okhttp.data.remote.mapper.toAccessToken
import com.galrelor.android.auth.okhttp.domain.interactor.param.AccessTokenStorage
import app.auth.okhttp.token.result.ErrorParser
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class BasicAuthorizationRepositoryImpl(
    private val oAuthClientId: String,
    private val oAuthSecret: String,
    private val authService: ClientCredentialsAuthService,
    private val tokenStorage: AccessTokenStorage
) : BasicAuthorizationRepository {

    companion object {}

    /**
     * A Source.Network value forces a remote fetch. Any other non-null source reads the cache only
     * and surfaces its error. A null source tries the cache and, on any error, fetches with
     * Source.Remote.
     */
    override fun retrieveToken(source: Source?): Observable<AccessToken> {
        return source?.let {
            (if (it is Source.Network) retrieveTokenRemote(it) else retrieveTokenCache())
        } ?: run {
            retrieveTokenCache().onErrorResumeNext(retrieveTokenRemote(Source.Remote))
        }
    }

    fun retrieveTokenRemote(source: Source.Network): Observable<AccessToken> {
        // basicHeader returns a pair, and only its second element is sent as the authorization
        // header value.
        val basicAuthHeader = OAuthBasicToken.basicHeader(oAuthClientId, oAuthSecret).second
        val grantType = "client_credentials"
        val scope = "customer"
        return authService.authorizeToken(basicAuthHeader, grantType, scope)
            .toObservable()
            .flatMap {
                if (it.isSuccessful) {
                    it.body()?.let { accessToken ->
                        val token = accessToken.toAccessToken()
                        // Only Source.Remote persists the token, so other network sources get a
                        // fresh token without replacing the stored one.
                        if (source == Source.Remote) {
                            tokenStorage.saveToken(token)
                        }
                        Observable.just(token)
                    } ?: Observable.error<AccessToken>(IllegalStateException("Invalid token response"))
                } else {
                    // For non-success responses, ErrorParser turns the error body and status code
                    // into the emitted error.
                    Observable.error<AccessToken>(ErrorParser.parseError(it.errorBody(), it.code()))
                }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Storage is read lazily, on each subscription, not when the Observable is built.
     */
    fun retrieveTokenCache(): Observable<AccessToken> =
        Observable.create<AccessToken> { emitter ->
            val token = tokenStorage.loadToken()
            if (token != null) {
                emitter.onNext(token)
                emitter.onComplete()
            } else {
                // This error is what makes retrieveToken fall back to the network when no source
                // is given.
                emitter.onError(IllegalStateException("No valid token stored"))
            }
        }.subscribeOn(Schedulers.io())
}
