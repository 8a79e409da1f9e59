/*
 * Creates RegisterAnonymousHandler with its one constructor argument resolved by type; BookModule
 * registers the result as a single.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.web.tunnel.handlers.RegisterAnonymousHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WebInteractorFactory : (Scope, DefinitionParameters) -> RegisterAnonymousHandler {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters) = RegisterAnonymousHandler(scope.get())
}
