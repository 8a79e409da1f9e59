/*
 * Gets an anonymous access token from the repository and checks how soon it expires. A token near
 * expiry causes a second fetch forced to the remote source.
 */
package com.galrelor.brandedapp.core.auth.basic

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.core.source.Source
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class GetAnonymousToken(private val repository: BasicAuthorizationRepository) : ObservableInteractor<Unit, AccessToken> {

    companion object {
        // Tokens expiring within this window are fetched again from the remote source
        val refreshWindowMillis = TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES)
    }

    override fun execute(param: Unit?): Observable<AccessToken> = token()

    /**
     * With the five minute window of 300000 ms, a token expiring at now + 200000 is fetched again,
     * while one expiring at now + 400000 is emitted unchanged. The now parameter lets a caller fix
     * the clock.
     */
    fun token(now:Long = System.currentTimeMillis()) = repository.retrieveToken()
        .flatMap {
            // A token that is already expired also falls under this check.
            if (it.expirationMs() < now + refreshWindowMillis)
                repository.retrieveToken(Source.Remote)
            else
                Observable.just(it)
        }
}
