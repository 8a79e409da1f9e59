package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.interactors.SuggestedAppointmentInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Both SuggestedAppointmentInteractor dependencies are resolved by inferred type, so two
 * parameters of one type get the same instance.
 */
internal object ModuleFactorySuggestedAppointmentInteractor : Function2<Scope, DefinitionParameters, SuggestedAppointmentInteractor> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SuggestedAppointmentInteractor = SuggestedAppointmentInteractor(scope.get(), scope.get())
}
