/*
 * Builds MapLocationViewModel from three scope dependencies plus two optional flags that the
 * caller supplies as Koin definition parameters.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.MapLocationViewModel
import com.galrelor.brandedapp.feature.location.distance.GetLocationsWithDistance
import com.galrelor.brandedapp.feature.location.domain.service.LocationRepository
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocationStateDefinition : Function2<Scope, DefinitionParameters, MapLocationViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): MapLocationViewModel {
        // Parameters are positional: the first is read as the onboarding flag and the second as
        // whether to select the current location. Passing them in reverse order silently swaps
        // their meaning.
        val isOnboardingMode = parameters.component1<Boolean?>()
        val selectCurrentLocation = parameters.component2<Boolean?>()
        return MapLocationViewModel(
            scope.get<LocationSelectionStorage>(),
            scope.get<LocationRepository>(),
            scope.get<GetLocationsWithDistance>(),
            isOnboardingMode,
            selectCurrentLocation
        )
    }

}
