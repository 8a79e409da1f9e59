package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.BusinessHoursViewModel
import com.galrelor.brandedapp.feature.location.distance.GetLocationsById
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionProvider

/**
 * Needs no caller parameters. Both dependencies come from the scope.
 */
internal object LocationManagerDefinition : Function2<i.a.b.m.a, i.a.b.j.a, BusinessHoursViewModel> {
    override fun invoke(
        scope: i.a.b.m.a,
        parameters: i.a.b.j.a
    ): BusinessHoursViewModel {
        return BusinessHoursViewModel(
            scope.a<GetLocationsById>(),
            scope.a<LocationSelectionProvider>()
        )
    }

}
