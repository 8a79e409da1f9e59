package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetSuggestedAppointment
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Both GetSuggestedAppointment dependencies are resolved by inferred type, so two
 * parameters of one type get the same instance.
 */
internal object ModuleFactorySuggestedAppointmentInteractor : Function2<Scope, DefinitionParameters, GetSuggestedAppointment> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetSuggestedAppointment = GetSuggestedAppointment(scope.get(), scope.get())
}
