/*
 * Supplies a CancelAppointmentById, with its one dependency looked up in the passed Koin scope.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.interactors.CancelAppointmentById
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Its Function2 shape matches a Koin definition lambda, which takes the scope as its receiver.
 */
internal object ModuleFactoryCancelAppointmentById : Function2<Scope, DefinitionParameters, CancelAppointmentById> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CancelAppointmentById = CancelAppointmentById(scope.get())
}
