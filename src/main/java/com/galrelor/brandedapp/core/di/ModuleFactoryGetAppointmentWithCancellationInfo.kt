/*
 * Builds GetAppointmentWithCancellationInfo from two scope-resolved dependencies, each looked up
 * by the type of its constructor slot.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.interactors.GetAppointmentWithCancellationInfo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ModuleFactoryGetAppointmentWithCancellationInfo : Function2<Scope, DefinitionParameters, GetAppointmentWithCancellationInfo> {
    /**
     * If both slots share one type, the scope resolves that type twice and both get what it
     * yields.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetAppointmentWithCancellationInfo = GetAppointmentWithCancellationInfo(scope.get(), scope.get())
}
