package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.YourAppointmentsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Produces the signed-in check of the appointments screen, YourAppointmentsViewModel, built from
 * one scope-resolved dependency (the login status).
 */
internal object ModuleFactoryLoginAppointments : Function2<Scope, DefinitionParameters, YourAppointmentsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): YourAppointmentsViewModel = YourAppointmentsViewModel(scope.get())
}
