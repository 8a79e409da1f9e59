package com.galrelor.brandedapp.core.di

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import i.a.a.b.b.b

/**
 * The client is created from the context the scope provides. It is registered as a single, so it
 * is shared.
 */
internal object FusedLocationClientDefinition : Function2<i.a.b.m.a, i.a.b.j.a, FusedLocationProviderClient> {
    override fun invoke(
        scope: i.a.b.m.a,
        params: i.a.b.j.a
    ): FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(scope.b())
}
