package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.distance.GetFirstLocation
import com.galrelor.brandedapp.feature.location.distance.GetLocations

/**
 * GetFirstLocation gets its GetLocations from the scope. GetLocations is registered as a factory,
 * so each build gets a new instance.
 */
internal object LocationServiceDefinition : Function2<i.a.b.m.a, i.a.b.j.a, GetFirstLocation> {
    override fun invoke(
        scope: i.a.b.m.a,
        params: i.a.b.j.a
    ): GetFirstLocation = GetFirstLocation(
        locationUseCase = scope.a<GetLocations>()
    )
}
