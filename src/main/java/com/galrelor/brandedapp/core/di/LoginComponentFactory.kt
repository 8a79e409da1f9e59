/*
 * A Koin definition function that builds GetUserToken from two bindings, the second chosen by
 * qualifier.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.login.domain.interactor.GetUserToken
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginComponentFactory : (Scope, DefinitionParameters) -> GetUserToken {

    /**
     * The definition parameters are ignored; the token storage qualifier picks one binding among
     * several of the same type.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): GetUserToken =
        GetUserToken(scope.get(), scope.get(AppModule.tokenStorageQualifier))
}
