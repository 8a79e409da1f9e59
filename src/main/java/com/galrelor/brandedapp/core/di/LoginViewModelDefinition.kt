package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.login.domain.interactor.UserAuthenticationInteractor
import com.galrelor.brandedapp.feature.login.renewal.TokenRenewer

/**
 * Only the TokenRenewer is injected. Nothing is read from the call parameters.
 */
internal object LoginViewModelDefinition : Function2<i.a.b.m.a, i.a.b.j.a, UserAuthenticationInteractor> {
    override fun invoke(
        scope: i.a.b.m.a,
        params: i.a.b.j.a
    ): UserAuthenticationInteractor = UserAuthenticationInteractor(
        tokenRenewer = scope.a<TokenRenewer>()
    )
}
