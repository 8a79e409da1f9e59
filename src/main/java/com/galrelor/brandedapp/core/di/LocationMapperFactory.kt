/*
 * Builds a GetLocationBookingSettings for Koin by resolving its one constructor dependency from
 * the scope; any definition parameters passed in are ignored.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.distance.GetLocationBookingSettings
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationMapperFactory : (Scope, DefinitionParameters) -> GetLocationBookingSettings{
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): GetLocationBookingSettings {
        return GetLocationBookingSettings(
            scope.get()
        )
    }

}
