/*
 * Reads the customer id from the stored login token. It loads the token, parses its access token
 * as a JWT whose payload is decoded with Moshi into BookerJwtPayload, and returns customerId; a
 * missing token or access token returns null.
 */
package com.galrelor.brandedapp.feature.more.domain.interactor

import app.auth.okhttp.token.param.TokenStorage
import com.galrelor.brandedapp.core.data.remote.BookerJwtPayload
import com.galrelor.brandedapp.core.model.Jwt
import com.galrelor.brandedapp.core.model.interactor.Interactor
import com.squareup.moshi.Moshi

class GetUserId(
        private val tokenStorage : TokenStorage,
        private val moshi: Moshi

): Interactor<Unit, String?> {

    override fun execute(param: Unit?): String? {
        val token= tokenStorage.loadToken()
        val accessToken = token?.accessToken
        if (accessToken != null) {
            val payload = Jwt.parse(accessToken, moshi, BookerJwtPayload::class.java)
            return payload.payload.customerId
        } else {
            return null
        }
    }
}
