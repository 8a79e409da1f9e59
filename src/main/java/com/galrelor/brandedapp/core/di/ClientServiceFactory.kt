package com.galrelor.brandedapp.core.di

import app.auth.okhttp.token.param.OAuthTokenParam
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Combines the base URL and token store, both selected by qualifier, with one dependency resolved
 * by type.
 */
object ClientServiceFactory : Function2<Scope, DefinitionParameters, OAuthTokenParam> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): OAuthTokenParam {
        return provideClientCredentialsTokenParam(p1.get(qualifier = baseUrlQualifier()), p1.get(), p1.get(qualifier = AppModule.basicAuthCacheQualifier()))
    }
}
