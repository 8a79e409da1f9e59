/*
 * Creates GetFirstLocation around a GetLocations use case resolved from the scope. Because
 * GetLocations is a factory, each GetFirstLocation built here gets its own instance.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.distance.GetFirstLocation
import com.galrelor.brandedapp.feature.location.distance.GetLocations
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocationServiceDefinition : Function2<Scope, DefinitionParameters, GetFirstLocation> {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): GetFirstLocation = GetFirstLocation(
        getLocations = scope.get<GetLocations>()
    )
}
