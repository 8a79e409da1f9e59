/*
 * Wires GetAppointmentWithRebookStatus with two dependencies taken from the Koin scope, in
 * constructor-parameter order.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.interactors.GetAppointmentWithRebookStatus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ModuleFactoryGetAppointmentWithRebookStatus : Function2<Scope, DefinitionParameters, GetAppointmentWithRebookStatus> {
    /**
     * Arguments are resolved left to right, and a missing definition for either one stops
     * construction.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetAppointmentWithRebookStatus = GetAppointmentWithRebookStatus(scope.get(), scope.get())
}
