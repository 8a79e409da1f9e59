package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.AppointmentsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Despite its name, this factory produces AppointmentsViewModel, built from one scope-resolved
 * dependency.
 */
internal object ModuleFactoryLoginAppointments : Function2<Scope, DefinitionParameters, AppointmentsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppointmentsViewModel = AppointmentsViewModel(scope.get())
}
