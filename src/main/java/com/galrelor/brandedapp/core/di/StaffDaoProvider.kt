/*
 * A Koin definition function that returns the staff DAO obtained from the AppDatabase binding.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.feature.staff.cache.service.StaffDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StaffDaoProvider : (Scope, DefinitionParameters) -> StaffDao {

    /**
     * Definition parameters are unused, and AppDatabase must already be registered or resolution
     * fails.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): StaffDao =
        scope.get<AppDatabase>().staffDao()
}
