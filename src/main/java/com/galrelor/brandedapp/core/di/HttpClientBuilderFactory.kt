/*
 * Supplies an OkHttpClient.Builder made by provideOkHttpClient from a single dependency resolved
 * by type; it uses no qualifier and ignores the definition parameters.
 */
package com.galrelor.brandedapp.core.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object HttpClientBuilderFactory : Function2<Scope, DefinitionParameters, OkHttpClient.Builder> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): OkHttpClient.Builder {
        return provideOkHttpClient(scope.get())
    }

}
