/*
 * Creates the BookDataInteractor, resolving its four constructor arguments by type when the
 * definition is first requested.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.book.interactor.BookDataInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val BookingRequestProvider: Scope.(DefinitionParameters) -> BookDataInteractor = {
    BookDataInteractor(get(), get(), get(), get())
}
