/*
 * Constructs PastAppointmentsViewModel with nine dependencies, each pulled from the Koin scope by
 * the inferred type of its slot.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.PastAppointmentsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ModuleFactoryPastAppointmentsViewModel : Function2<Scope, DefinitionParameters, PastAppointmentsViewModel> {
    /**
     * Every one of these types needs a definition reachable from this scope, or Koin throws during
     * construction.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PastAppointmentsViewModel = PastAppointmentsViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
