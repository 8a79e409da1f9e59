/*
 * Exposes the LocationDao of the scope's AppDatabase. LocationKoinModule keeps it as a single, so
 * repeated lookups reuse the DAO returned by the first call.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.feature.location.cache.dao.LocationDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocationEntityDaoDefinition : Function2<Scope, DefinitionParameters, LocationDao> {
    override fun invoke(scope: Scope, params: DefinitionParameters): LocationDao {
        return scope.get<AppDatabase>().locationDao()
    }
}
