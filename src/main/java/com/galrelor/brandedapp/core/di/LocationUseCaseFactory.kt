/*
 * Builds a GetLocation for Koin by resolving its single constructor dependency from the scope,
 * ignoring any definition parameters.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.distance.GetLocation
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationUseCaseFactory : (Scope, DefinitionParameters) -> GetLocation {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): GetLocation {
        return GetLocation(
            scope.get()
        )
    }

}
