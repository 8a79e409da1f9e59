/*
 * Constructs GetAppointmentById with the one collaborator that the Koin scope returns for its
 * constructor parameter type.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.interactors.GetAppointmentById
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * As an object singleton, the factory itself keeps no state between calls.
 */
internal object ModuleFactoryGetAppointmentById : Function2<Scope, DefinitionParameters, GetAppointmentById> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetAppointmentById = GetAppointmentById(scope.get())
}
