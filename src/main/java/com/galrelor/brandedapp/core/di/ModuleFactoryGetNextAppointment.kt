/*
 * Creates GetNextAppointment, fetching both of its constructor dependencies from the supplied Koin
 * scope by inferred type.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.interactors.GetNextAppointment
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ModuleFactoryGetNextAppointment : Function2<Scope, DefinitionParameters, GetNextAppointment> {
    /**
     * No qualifier is given, so the unqualified definition of each type is used.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetNextAppointment = GetNextAppointment(scope.get(), scope.get())
}
