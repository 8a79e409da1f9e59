/*
 * Creates UserTokenResponder from two values resolved by the types of its constructor parameters;
 * if those types were equal, both would receive the same definition.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.web.tunnel.handlers.UserTokenResponder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WebFeatureFactory : (Scope, DefinitionParameters) -> UserTokenResponder {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters) = UserTokenResponder(scope.get(), scope.get())
}
