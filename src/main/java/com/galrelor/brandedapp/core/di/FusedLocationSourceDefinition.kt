package com.galrelor.brandedapp.core.di

import com.google.android.gms.location.FusedLocationProviderClient
import com.galrelor.brandedapp.feature.location.data.FusedLocationSource

/**
 * Wraps the shared FusedLocationProviderClient. Registering that client as a single means every
 * source sees the same client.
 */
internal object FusedLocationSourceDefinition : Function2<i.a.b.m.a, i.a.b.j.a, FusedLocationSource> {
    override fun invoke(
        scope: i.a.b.m.a,
        params: i.a.b.j.a
    ): FusedLocationSource =
        FusedLocationSource(
            fusedLocationClient = scope.a<FusedLocationProviderClient>()
        )
}
