package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.interactors.CountAppointmentsInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object AppointmentDetailUseCaseDefinition : Function2<Scope, DefinitionParameters, CountAppointmentsInteractor> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): CountAppointmentsInteractor {
        // Three arguments are resolved by their constructor parameter types; each needs a
        // registered binding or creation throws.
        return CountAppointmentsInteractor(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
