/*
 * Builds the Google Play services fused location client from the Android context held by the Koin
 * scope. Any parameters passed to the definition are ignored.
 */
package com.galrelor.brandedapp.core.di

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FusedLocationClientDefinition : Function2<Scope, DefinitionParameters, FusedLocationProviderClient> {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(scope.androidContext())
}
