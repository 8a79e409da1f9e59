/*
 * Koin definition that builds GetAppointments from a GetCustomerId and an AppointmentRepository,
 * both resolved from the same scope, so the use case shares whatever instances those bindings
 * provide.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.interactors.GetAppointments
import com.galrelor.brandedapp.feature.appointments.interactors.GetCustomerId
import com.galrelor.brandedapp.feature.appointments.repository.AppointmentRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentUseCaseDefinition : Function2<Scope, DefinitionParameters, GetAppointments> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): GetAppointments {
        // Resolving GetCustomerId here also resolves its own dependencies from the scope before
        // the repository is requested.
        val getCustomerId = scope.get<GetCustomerId>()
        val appointmentRepository = scope.get<AppointmentRepository>()
        return GetAppointments(getCustomerId, appointmentRepository)
    }
}
