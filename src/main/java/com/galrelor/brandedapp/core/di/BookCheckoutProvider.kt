/*
 * Supplies a TopServicesInteractor for a Koin definition, filling its one constructor argument
 * from the container by type.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.book.interactor.TopServicesInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val BookCheckoutProvider: Scope.(DefinitionParameters) -> TopServicesInteractor = {
    TopServicesInteractor(get())
}
