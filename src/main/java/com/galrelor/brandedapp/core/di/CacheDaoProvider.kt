/*
 * Exposes the PricingOptionDao by asking the AppDatabase bound in the container for it, so that
 * database must be registered.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.feature.book.cache.dao.PricingOptionDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val CacheDaoProvider: Scope.(DefinitionParameters) -> PricingOptionDao = {
    get<AppDatabase>().pricingOptionDao()
}
