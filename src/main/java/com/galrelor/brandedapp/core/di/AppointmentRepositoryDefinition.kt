/*
 * Koin definition that constructs AppointmentDataRepository from five collaborators taken from the
 * scope.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.repository.AppointmentDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentRepositoryDefinition : Function2<Scope, DefinitionParameters, AppointmentDataRepository> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): AppointmentDataRepository {
        // The five untyped scope.get() calls take their types from the constructor parameters, and
        // a missing binding for any one of them fails the whole construction.
        return AppointmentDataRepository(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
