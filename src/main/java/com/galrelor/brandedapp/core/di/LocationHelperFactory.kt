/*
 * Builds a GetLocationsById for Koin by resolving its single constructor dependency from the
 * scope; the definition parameters are ignored.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.distance.GetLocationsById
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationHelperFactory : (Scope, DefinitionParameters) -> GetLocationsById {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): GetLocationsById {
        return GetLocationsById(
            scope.get()
        )
    }

}
