/*
 * Assembles the ClientCredentialsAuthService from four values looked up in the Koin scope. One is
 * found by type, two sit under the OkHttp-client and base-URL qualifiers, and the fourth is the
 * client id from ConfigurationRepository.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.basicauth.service.ClientCredentialsAuthService
import com.galrelor.brandedapp.core.feature.config.domain.ConfigurationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ApiServiceFactory : Function2<Scope, DefinitionParameters, ClientCredentialsAuthService> {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): ClientCredentialsAuthService {
        return provideClientCredentialsAuthService(scope.get(), scope.get(qualifier = okHttpClientQualifier()), scope.get(qualifier = baseUrlQualifier()), scope.get<ConfigurationRepository>().getClientId())
    }
}
