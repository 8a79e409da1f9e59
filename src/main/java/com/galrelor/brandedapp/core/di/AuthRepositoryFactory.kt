/*
 * Creates BasicAuthorizationRepositoryImpl through provideBasicAuthRepository from two values
 * resolved by type and the value under basicAuthCacheQualifier, the same qualified definition
 * ClientServiceFactory reads.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.auth.data.BasicAuthorizationRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AuthRepositoryFactory : Function2<Scope, DefinitionParameters, BasicAuthorizationRepositoryImpl> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): BasicAuthorizationRepositoryImpl {
        return provideBasicAuthRepository(scope.get(), scope.get(), scope.get(qualifier = AppModule.basicAuthCacheQualifier()))
    }
}
