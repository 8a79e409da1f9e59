/*
 * Builds a LocationFocusViewModel for Koin from two dependencies resolved from the scope by
 * inferred type; the definition parameters are not read.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.LocationFocusViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationStateFactory : (Scope, DefinitionParameters) -> LocationFocusViewModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): LocationFocusViewModel {
        return LocationFocusViewModel(scope.get(), scope.get())
    }

}
