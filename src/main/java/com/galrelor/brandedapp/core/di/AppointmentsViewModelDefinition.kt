/*
 * Koin definition that creates BookAgainViewModel from four scope-resolved arguments whose types
 * come from its constructor; the parameters passed to invoke are never forwarded to it.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.BookAgainViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentsViewModelDefinition : Function2<Scope, DefinitionParameters, BookAgainViewModel> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): BookAgainViewModel {
        return BookAgainViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
