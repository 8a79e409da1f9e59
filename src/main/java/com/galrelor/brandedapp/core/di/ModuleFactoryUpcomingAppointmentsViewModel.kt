/*
 * Produces UpcomingAppointmentsViewModel with nine dependencies pulled from the Koin scope, each
 * matched by the type its constructor position declares.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.UpcomingAppointmentsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ModuleFactoryUpcomingAppointmentsViewModel : Function2<Scope, DefinitionParameters, UpcomingAppointmentsViewModel> {
    /**
     * Each call runs the constructor and returns a new view model instance.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpcomingAppointmentsViewModel = UpcomingAppointmentsViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
