/*
 * Creates GetAppointment for dependency injection, resolving its single constructor parameter from
 * the Koin scope.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.interactors.GetAppointment
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ModuleFactoryGetAppointment : Function2<Scope, DefinitionParameters, GetAppointment> {
    /**
     * The lookup is by the parameter's static type, with no qualifier.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetAppointment = GetAppointment(scope.get())
}
