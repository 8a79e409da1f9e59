/*
 * Builds PastAppointmentDetailViewModel, filling all six constructor parameters from the Koin
 * scope by their declared types.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.PastAppointmentDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ModuleFactoryPastAppointmentDetailViewModel : Function2<Scope, DefinitionParameters, PastAppointmentDetailViewModel> {
    /**
     * A new constructor parameter without a default value needs another scope.get() here, or this
     * call fails to compile.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PastAppointmentDetailViewModel = PastAppointmentDetailViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
