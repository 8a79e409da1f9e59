/*
 * Creates the AppointmentService through provideAppointmentService, passing it one unqualified
 * dependency plus two more fetched from the Koin scope under okHttpQualifier() and
 * baseUrlQualifier().
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.data.remote.service.AppointmentService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ModuleFactoryRemoteAppointments : Function2<Scope, DefinitionParameters, AppointmentService> {
    /**
     * The qualifiers select specific named definitions, so other bindings of the same types are
     * not picked.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): AppointmentService = provideAppointmentService(scope.get(), scope.get(qualifier = okHttpQualifier()), scope.get(qualifier = baseUrlQualifier()))
}
