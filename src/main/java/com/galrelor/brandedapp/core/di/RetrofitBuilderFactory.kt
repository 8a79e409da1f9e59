/*
 * Yields a Retrofit.Builder from provideRetrofit with its one argument resolved by type; the
 * function-type supertype is the same Function2 the other factories implement.
 */
package com.galrelor.brandedapp.core.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object RetrofitBuilderFactory : (Scope, DefinitionParameters) -> Retrofit.Builder {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): Retrofit.Builder = provideRetrofit(scope.get())
}
