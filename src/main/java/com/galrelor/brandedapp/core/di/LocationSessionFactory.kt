/*
 * Builds a LocationFlow for Koin from three dependencies resolved from the scope, so each of those
 * types must be registered in the container before this definition is requested; parameters go
 * unused.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.LocationFlow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationSessionFactory : (Scope, DefinitionParameters) -> LocationFlow {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): LocationFlow {
        // The arguments depend on inference from the constructor's parameter types.
        return LocationFlow(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
