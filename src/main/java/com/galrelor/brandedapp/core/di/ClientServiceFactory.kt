/*
 * Builds the OAuthTokenParam from the base-URL value, one by-type dependency and the value under
 * basicAuthCacheQualifier, so it draws on the same qualified definition as the authorization
 * repository.
 */
package com.galrelor.brandedapp.core.di

import app.auth.okhttp.token.param.OAuthTokenParam
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ClientServiceFactory : Function2<Scope, DefinitionParameters, OAuthTokenParam> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): OAuthTokenParam {
        return provideClientCredentialsTokenParam(scope.get(qualifier = baseUrlQualifier()), scope.get(), scope.get(qualifier = AppModule.basicAuthCacheQualifier()))
    }
}
