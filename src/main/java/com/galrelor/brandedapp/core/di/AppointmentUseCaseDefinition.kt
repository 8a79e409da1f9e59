package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.interactors.CustomerIdProvider
import com.galrelor.brandedapp.feature.appointments.interactors.GetAppointmentsInteractor
import com.galrelor.brandedapp.feature.appointments.domain.repository.AppointmentRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object AppointmentUseCaseDefinition : Function2<Scope, DefinitionParameters, GetAppointmentsInteractor> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): GetAppointmentsInteractor {
        // Both dependencies are resolved by type on each call; a missing binding for either throws
        // at resolution time, before the interactor is built.
        val customerIdProvider = scope.get<CustomerIdProvider>()
        // Resolved through the AppointmentRepository abstraction, so whatever implementation is
        // bound to that type is injected, not necessarily AppointmentDataRepository directly.
        val appointmentRepository = scope.get<AppointmentRepository>()
        return GetAppointmentsInteractor(customerIdProvider, appointmentRepository)
    }
}
