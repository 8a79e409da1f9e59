/*
 * Koin definition that builds GetAppointmentsCount from three dependencies, each pulled from the
 * scope.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.interactors.GetAppointmentsCount
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentDetailUseCaseDefinition : Function2<Scope, DefinitionParameters, GetAppointmentsCount> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): GetAppointmentsCount {
        // Each scope.get() takes its type from the matching constructor parameter, so changing
        // those parameter types changes what is resolved here.
        return GetAppointmentsCount(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
