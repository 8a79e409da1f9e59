package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.MapLocationViewModel
import com.galrelor.brandedapp.feature.location.distance.GetLocationsWithDistance
import com.galrelor.brandedapp.feature.location.domain.service.LocationRepository
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage

/**
 * Builds a new MapLocationViewModel on each call. Two Boolean flags come from the caller's
 * parameters, and the rest come from the scope.
 */
internal object LocationStateDefinition : Function2<i.a.b.m.a, i.a.b.j.a, MapLocationViewModel> {
    override fun invoke(
        scope: i.a.b.m.a,
        parameters: i.a.b.j.a
    ): MapLocationViewModel {
        // The two Boolean flags are read in order, onboarding mode first, then select current
        // location. Callers must pass them in that order, or the flags swap silently.
        val isOnboardingMode = parameters.a<Boolean>()
        val selectCurrentLocation = parameters.b<Boolean>()
        return MapLocationViewModel(
            scope.a<LocationSelectionStorage>(),
            scope.a<LocationRepository>(),
            scope.a<GetLocationsWithDistance>(),
            isOnboardingMode,
            selectCurrentLocation
        )
    }

}
