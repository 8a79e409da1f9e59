/*
 * Builds a GetLocations for Koin from two scope-resolved dependencies, looked up by the type
 * inferred from each constructor slot; parameters are unused.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.distance.GetLocations
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationViewModelFactory : (Scope, DefinitionParameters) -> GetLocations {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): GetLocations {
        return GetLocations(
            scope.get(),
            scope.get()
        )
    }
}
