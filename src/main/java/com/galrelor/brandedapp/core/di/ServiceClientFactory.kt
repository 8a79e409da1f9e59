/*
 * Returns the builder registered under okHttpClientQualifier after provideTokenizedOkHttpClient
 * has worked on it. It passes the client-service value, the base URL, a by-type dependency and the
 * configured client id.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.feature.config.domain.ConfigurationRepository
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ServiceClientFactory : Function2<Scope, DefinitionParameters, OkHttpClient.Builder> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): OkHttpClient.Builder {
        val okHttpClient = scope.get<OkHttpClient.Builder>(qualifier = okHttpClientQualifier())
        // Configures the qualified builder in place and hands the same instance back
        provideTokenizedOkHttpClient(okHttpClient,
            scope.get(qualifier = AppModule.clientServiceQualifier()),
            scope.get(qualifier = baseUrlQualifier()),
            scope.get(),
            scope.get<ConfigurationRepository>().getClientId())
        // If that qualified definition is a single, every holder of the builder sees these
        // changes, and any client built from it before this factory runs lacks them.
        return okHttpClient
    }
}
