/*
 * Builds a GetAllLocations for Koin from three dependencies resolved from the scope, each chosen
 * by the type Kotlin infers from its constructor slot; parameters are unused.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.distance.GetAllLocations
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationInteractorFactory : (Scope, DefinitionParameters) -> GetAllLocations {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): GetAllLocations {
        return GetAllLocations(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
