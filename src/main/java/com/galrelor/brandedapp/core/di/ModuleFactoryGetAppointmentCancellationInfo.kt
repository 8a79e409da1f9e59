/*
 * Produces GetAppointmentCancellationInfo by pulling its sole dependency from the Koin scope
 * passed in at resolution time.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.interactors.GetAppointmentCancellationInfo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ModuleFactoryGetAppointmentCancellationInfo : Function2<Scope, DefinitionParameters, GetAppointmentCancellationInfo> {
    /**
     * Every invoke calls the constructor, so each call returns a new instance.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetAppointmentCancellationInfo = GetAppointmentCancellationInfo(scope.get())
}
