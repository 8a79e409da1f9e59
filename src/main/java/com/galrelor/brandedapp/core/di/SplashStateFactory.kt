/*
 * Builds a PagedLocationViewModel for Koin from three scope-resolved dependencies plus two
 * nullable Boolean flags read from the definition parameters.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.PagedLocationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SplashStateFactory : (Scope, DefinitionParameters) -> PagedLocationViewModel {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): PagedLocationViewModel {
        // the two flags are passed in by the caller as definition parameters
        val (firstFlag: Boolean?, secondFlag: Boolean?) = parametersHolder
        // Both flags are taken by position and forwarded as nullable values, after the three
        // scope-resolved dependencies.
        return PagedLocationViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            firstFlag,
            secondFlag
        )
    }

}
