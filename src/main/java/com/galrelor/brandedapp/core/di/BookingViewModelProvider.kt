/*
 * Creates the BookViewModel, resolving its five constructor arguments from the container by type.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.book.BookViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val BookingViewModelProvider: Scope.(DefinitionParameters) -> BookViewModel = {
    BookViewModel(get(), get(), get(), get(), get())
}
