package com.galrelor.brandedapp.core.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Unqualified lookups of this type would not match; the qualifier must be the same one used at
 * registration.
 */
object NamedHttpClientBuilderFactory : Function2<Scope, DefinitionParameters, OkHttpClient.Builder> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): OkHttpClient.Builder {
        // Hands out the builder registered under the OkHttp client qualifier
        return scope.get(qualifier = okHttpClientQualifier())
    }
}
