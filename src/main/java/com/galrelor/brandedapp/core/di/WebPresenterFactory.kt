/*
 * Creates RegisterUserHandler with its sole constructor argument resolved by type, and BookModule
 * binds the result as a single.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.web.tunnel.handlers.RegisterUserHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WebPresenterFactory : (Scope, DefinitionParameters) -> RegisterUserHandler {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters) = RegisterUserHandler(scope.get())
}
