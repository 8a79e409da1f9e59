/*
 * Loads the stored token on every call and parses its access token as a JWT with BookerJwtPayload,
 * returning the payload's userName. When there is no token or no access token, it returns null
 * without parsing anything.
 */
package com.galrelor.brandedapp.feature.more.domain.interactor

import app.auth.okhttp.token.param.TokenStorage
import com.galrelor.brandedapp.core.data.remote.BookerJwtPayload
import com.galrelor.brandedapp.core.model.Jwt
import com.galrelor.brandedapp.core.model.interactor.Interactor
import com.squareup.moshi.Moshi

/**
 * The signed-in customer's email: the user name claim of the stored access token, or null when no
 * token is stored.
 */
class GetCustomerEmail(
        private val tokenStorage: TokenStorage,
        private val moshi: Moshi
) : Interactor<Unit, String?> {

    override fun execute(param: Unit?): String? = tokenStorage.loadToken()?.accessToken?.let {
        Jwt.parse(it, moshi, BookerJwtPayload::class.java).payload.userName
    }
}
