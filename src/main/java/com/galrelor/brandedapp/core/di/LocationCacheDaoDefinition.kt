package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.feature.location.cache.dao.LocationAccessDao

/**
 * Every call returns the LocationAccessDao from the shared AppDatabase, next to the LocationDao.
 */
internal object LocationCacheDaoDefinition : Function2<i.a.b.m.a, i.a.b.j.a, LocationAccessDao> {
    override fun invoke(scope: i.a.b.m.a, params: i.a.b.j.a): LocationAccessDao {
        return scope.a<AppDatabase>().locationAccessDao()
    }
}
