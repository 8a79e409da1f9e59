package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.web.tunnel.handlers.AnonymousTokenResponder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The single constructor argument is resolved by type from the scope; parameters are unused.
 */
object WebRepositoryFactory : (Scope, DefinitionParameters) -> AnonymousTokenResponder {
    override fun invoke(p1: Scope, p2: DefinitionParameters) = AnonymousTokenResponder(p1.get())
}
