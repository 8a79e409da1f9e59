/*
 * Builds the TreatmentService, taking the client builder and base URL from qualified bindings and
 * the first argument by type.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.book.data.remote.TreatmentService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val BookingRemoteProvider: Scope.(DefinitionParameters) -> TreatmentService = {
    provideTreatmentService(get(), get(clientBuilderQualifier), get(baseUrlQualifier))
}
