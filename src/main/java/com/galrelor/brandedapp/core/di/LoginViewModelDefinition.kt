/*
 * Creates a UserAuthenticationInteractor, passing the TokenRenewer resolved from the Koin scope as
 * its userAuthenticationRepository argument. The definition parameters are not read.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.login.domain.interactor.UserAuthenticationInteractor
import com.galrelor.brandedapp.feature.login.renewal.TokenRenewer
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginViewModelDefinition : Function2<Scope, DefinitionParameters, UserAuthenticationInteractor> {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): UserAuthenticationInteractor = UserAuthenticationInteractor(
        userAuthenticationRepository = scope.get<TokenRenewer>()
    )
}
