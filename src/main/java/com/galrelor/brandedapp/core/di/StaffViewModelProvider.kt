/*
 * Creates a TopStaffInteractor, resolving its one constructor argument from the container by type.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.book.interactor.TopStaffInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val StaffViewModelProvider: Scope.(DefinitionParameters) -> TopStaffInteractor = {
    TopStaffInteractor(get())
}
