/*
 * Koin definition that wraps the scope's AppointmentRepository in a new
 * AppointmentDataSourceFactory; the definition parameters are not used.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.interactors.AppointmentDataSourceFactory
import com.galrelor.brandedapp.feature.appointments.repository.AppointmentRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentListUseCaseDefinition : Function2<Scope, DefinitionParameters, AppointmentDataSourceFactory> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): AppointmentDataSourceFactory {
        // Resolved by the AppointmentRepository type, so the factory receives whatever
        // implementation is registered under that type.
        val appointmentRepository = scope.get<AppointmentRepository>()
        return AppointmentDataSourceFactory(appointmentRepository)
    }
}
