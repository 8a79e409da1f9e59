/*
 * Builds a GetLocationDetails for Koin from three dependencies resolved from the scope by inferred
 * type; a missing registration fails when this definition runs.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.distance.GetLocationDetails
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SocialLocationFactory : (Scope, DefinitionParameters) -> GetLocationDetails {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): GetLocationDetails {
        return GetLocationDetails(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
