/*
 * Koin definition function that builds a GetCustomerId from a qualified TokenStorage and the Moshi
 * instance, both taken from the given scope; the definition parameters passed to invoke are never
 * read.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.interactors.GetCustomerId
import app.auth.okhttp.token.param.TokenStorage
import com.squareup.moshi.Moshi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object ApiClientDefinition : Function2<Scope, DefinitionParameters, GetCustomerId> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): GetCustomerId {
        // The AppModule qualifier selects one specific TokenStorage binding instead of resolving
        // by type alone.
        val tokenStorage = scope.get<TokenStorage>(qualifier = AppModule.tokenStorageQualifier())
        val moshi = scope.get<Moshi>()
        return GetCustomerId(tokenStorage, moshi)
    }
}
