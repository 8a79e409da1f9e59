/*
 * Hands out the LocationAccessDao obtained from the AppDatabase resolved in the scope, so the DAO
 * is tied to that database instance. The definition parameters are ignored.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.feature.location.cache.dao.LocationAccessDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocationCacheDaoDefinition : Function2<Scope, DefinitionParameters, LocationAccessDao> {
    override fun invoke(scope: Scope, params: DefinitionParameters): LocationAccessDao {
        return scope.get<AppDatabase>().locationAccessDao()
    }
}
