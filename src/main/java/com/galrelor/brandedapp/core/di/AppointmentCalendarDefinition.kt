/*
 * Koin definition that builds CancelAppointment with its single constructor argument resolved by
 * type from the scope; if no binding matches that type, scope.get throws when resolving.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.interactors.CancelAppointment
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentCalendarDefinition : Function2<Scope, DefinitionParameters, CancelAppointment> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): CancelAppointment {
        return CancelAppointment(
            scope.get(),
        )
    }
}
