package com.galrelor.brandedapp.core.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * The builder is returned unbuilt, letting each consumer apply its own base URL or converters.
 */
object RetrofitBuilderFactory : (Scope, DefinitionParameters) -> Retrofit.Builder {
    override fun invoke(p1: Scope, p2: DefinitionParameters): Retrofit.Builder = provideRetrofit(p1.get())
}
