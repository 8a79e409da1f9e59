/*
 * Builds a GetLocationsWithDistance for Koin from two scope-resolved dependencies, each looked up
 * by the type inferred from its constructor parameter; definition parameters are ignored.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.distance.GetLocationsWithDistance
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationRepositoryFactory : (Scope, DefinitionParameters) -> GetLocationsWithDistance {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): GetLocationsWithDistance {
        return GetLocationsWithDistance(
            scope.get(),
            scope.get()
        )
    }

}
