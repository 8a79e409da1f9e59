/*
 * Builds BusinessHoursViewModel from a GetLocationsById use case and a LocationSelectionProvider,
 * both resolved from the scope. Parameters passed with the view model lookup are ignored.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.BusinessHoursViewModel
import com.galrelor.brandedapp.feature.location.distance.GetLocationsById
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocationManagerDefinition : Function2<Scope, DefinitionParameters, BusinessHoursViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BusinessHoursViewModel {
        // Each call receives a fresh GetLocationsById, since that use case is registered as a
        // factory.
        return BusinessHoursViewModel(
            scope.get<GetLocationsById>(),
            scope.get<LocationSelectionProvider>()
        )
    }

}
