/*
 * Constructs GetAnonymousToken directly, passing its one constructor argument resolved from the
 * scope by its declared type, with no provider function in between.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.auth.basic.GetAnonymousToken
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SessionRepositoryFactory : Function2<Scope, DefinitionParameters, GetAnonymousToken> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): GetAnonymousToken {
        return GetAnonymousToken(scope.get())
    }
}
