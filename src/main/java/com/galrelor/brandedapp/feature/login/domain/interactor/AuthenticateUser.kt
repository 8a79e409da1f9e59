/*
 * Wraps token renewal as a ResultInteractor that forwards a ResetPasswordParam to the
 * TokenRenewer.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor

import com.galrelor.brandedapp.core.model.interactor.ResultInteractor
import com.galrelor.brandedapp.feature.login.domain.interactor.model.ResetPasswordParam
import com.galrelor.brandedapp.feature.login.renewal.TokenRenewer
import io.reactivex.Completable

class AuthenticateUser internal constructor(
    private val userAuthenticationRepository: TokenRenewer
) : ResultInteractor<ResetPasswordParam> {
    /**
     * A null param fails through the returned Completable with IllegalArgumentException, rather
     * than throwing or calling the renewer.
     */
    override fun execute(param: ResetPasswordParam?): Completable =
        param?.let { userAuthenticationRepository.renewToken(it) }
            ?: Completable.error(IllegalArgumentException())
}
