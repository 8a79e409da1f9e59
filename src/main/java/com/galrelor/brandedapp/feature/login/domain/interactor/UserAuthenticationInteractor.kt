/*
 * Creates an account by passing the creation parameters to the token renewer's renewToken on the
 * io scheduler, and completes or fails with that call.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor

import com.galrelor.brandedapp.core.domain.interactor.CompletableInteractor
import com.galrelor.brandedapp.feature.login.domain.interactor.model.CreateAccountParam
import com.galrelor.brandedapp.feature.login.renewal.TokenRenewer
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class UserAuthenticationInteractor(
    private val userAuthenticationRepository: TokenRenewer,
) : CompletableInteractor<CreateAccountParam> {

    override fun execute(param: CreateAccountParam?): Completable {
        // A null param yields a Completable that fails at once with IllegalArgumentException, so
        // the renewer is never called.
        return param?.let { userAuthenticationRepository.renewToken(it).subscribeOn(Schedulers.io()) }
            ?: Completable.error(IllegalArgumentException())
    }
}
