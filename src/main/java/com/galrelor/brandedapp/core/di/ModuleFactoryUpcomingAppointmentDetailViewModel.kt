/*
 * Builds UpcomingAppointmentDetailViewModel for injection, resolving each of its seven constructor
 * arguments from the Koin scope by inferred type.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.UpcomingAppointmentDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ModuleFactoryUpcomingAppointmentDetailViewModel : Function2<Scope, DefinitionParameters, UpcomingAppointmentDetailViewModel> {
    /**
     * Parameters that share a type all receive whatever single definition the scope holds for that
     * type.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpcomingAppointmentDetailViewModel = UpcomingAppointmentDetailViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
