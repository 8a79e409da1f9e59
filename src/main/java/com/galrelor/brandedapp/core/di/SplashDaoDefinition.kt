/*
 * Returns the BookingSettingsDao of the scope's AppDatabase. LocationKoinModule registers it as a
 * single, and LocationRepositoryImpl receives it as its booking settings cache.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.feature.splash.db.BookingSettingsDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SplashDaoDefinition : Function2<Scope, DefinitionParameters, BookingSettingsDao> {
    override fun invoke(scope: Scope, params: DefinitionParameters): BookingSettingsDao {
        return scope.get<AppDatabase>().bookingSettingsDao()
    }
}
