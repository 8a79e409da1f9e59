/*
 * Contract for getting an access token, with the source left to the implementation.
 */
package com.galrelor.brandedapp.core.auth.basic

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.brandedapp.core.source.Source
import io.reactivex.Observable

interface BasicAuthorizationRepository {
    /**
     * A null source, the default, lets the implementation pick where the token comes from.
     */
    fun retrieveToken(source: Source? = null): Observable<AccessToken>
}
