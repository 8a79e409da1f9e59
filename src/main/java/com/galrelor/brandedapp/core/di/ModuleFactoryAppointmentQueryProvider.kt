/*
 * Builds an AppointmentQueryProvider on request, taking its one constructor argument from the
 * given Koin scope by the parameter's inferred type.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.interactors.AppointmentQueryProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ModuleFactoryAppointmentQueryProvider : Function2<Scope, DefinitionParameters, AppointmentQueryProvider> {
    /**
     * Koin throws at resolution time if the scope holds no definition for that type.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppointmentQueryProvider = AppointmentQueryProvider(scope.get())
}
