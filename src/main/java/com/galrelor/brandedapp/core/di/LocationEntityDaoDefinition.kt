package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.feature.location.cache.dao.LocationDao

/**
 * Every call returns the LocationDao from the shared AppDatabase.
 */
internal object LocationEntityDaoDefinition : Function2<i.a.b.m.a, i.a.b.j.a, LocationDao> {
    override fun invoke(scope: i.a.b.m.a, params: i.a.b.j.a): LocationDao {
        return scope.a<AppDatabase>().locationDao()
    }
}
