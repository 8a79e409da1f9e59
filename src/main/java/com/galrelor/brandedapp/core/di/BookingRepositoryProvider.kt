/*
 * Creates the BookingRepository for a Koin definition, resolving all three constructor arguments
 * from the container by type.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.book.repository.BookingRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val BookingRepositoryProvider: Scope.(DefinitionParameters) -> BookingRepository = {
    BookingRepository(get(), get(), get())
}
