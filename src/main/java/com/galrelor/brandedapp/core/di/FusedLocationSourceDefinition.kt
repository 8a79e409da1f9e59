/*
 * Creates a FusedLocationSource around the FusedLocationProviderClient resolved from the same Koin
 * scope, so that client must be declared there, as LocationKoinModule does. The definition
 * parameters are unused.
 */
package com.galrelor.brandedapp.core.di

import com.google.android.gms.location.FusedLocationProviderClient
import com.galrelor.brandedapp.feature.location.data.FusedLocationSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FusedLocationSourceDefinition : Function2<Scope, DefinitionParameters, FusedLocationSource> {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): FusedLocationSource =
        FusedLocationSource(
            fusedLocationClient = scope.get<FusedLocationProviderClient>()
        )
}
