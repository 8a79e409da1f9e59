/*
 * Creates AnonymousTokenResponder from one by-type dependency; BookModule keeps it as a single, so
 * every request returns this instance.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.web.tunnel.handlers.AnonymousTokenResponder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WebRepositoryFactory : (Scope, DefinitionParameters) -> AnonymousTokenResponder {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters) = AnonymousTokenResponder(scope.get())
}
