/*
 * Reads the stored token, decodes its access token as a JWT with a BookerJwtPayload body using
 * Moshi, and returns that payload's customerId. Returns null when no token or access token is
 * stored, which callers treat as not logged in.
 */
package com.galrelor.brandedapp.feature.appointments.interactors

import app.auth.okhttp.token.param.TokenStorage
import com.galrelor.brandedapp.core.data.remote.BookerJwtPayload
import com.galrelor.brandedapp.core.model.interactor.Interactor
import com.galrelor.brandedapp.core.model.Jwt
import com.squareup.moshi.Moshi

class GetCustomerId(
        private val tokenStorage: TokenStorage,
        private val moshi: Moshi
) : Interactor<Unit, String?> {

    override fun execute(param: Unit?): String? {
        tokenStorage.loadToken().let {
            val accessToken = it?.accessToken
            if (accessToken != null) {
                Jwt.parse<BookerJwtPayload>(
                        accessToken, moshi, BookerJwtPayload::class.java
                ).payload.let { customerPayload ->
                    return customerPayload.customerId
                }
            }
        }
        return null
    }
}
