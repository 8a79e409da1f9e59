package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.web.tunnel.handlers.UserTokenResponder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Both constructor arguments are resolved from the scope by type, ignoring the passed parameters.
 */
object WebFeatureFactory : (Scope, DefinitionParameters) -> UserTokenResponder {
    override fun invoke(p1: Scope, p2: DefinitionParameters) = UserTokenResponder(p1.get(), p1.get())
}
