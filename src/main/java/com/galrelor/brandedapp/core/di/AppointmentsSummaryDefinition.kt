/*
 * Koin definition that creates NextAppointmentViewModel, filling both constructor arguments by
 * type inference from the scope; the definition parameters passed to invoke are not forwarded.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.NextAppointmentViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentsSummaryDefinition : Function2<Scope, DefinitionParameters, NextAppointmentViewModel> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): NextAppointmentViewModel {
        return NextAppointmentViewModel(
            scope.get(),
            scope.get(),
        )
    }
}
