package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.feature.splash.db.BookingSettingsDao

/**
 * Every call returns the DAO from the shared AppDatabase. No new database is built here.
 */
internal object SplashDaoDefinition : Function2<i.a.b.m.a, i.a.b.j.a, BookingSettingsDao> {
    override fun invoke(scope: i.a.b.m.a, params: i.a.b.j.a): BookingSettingsDao {
        // The AppDatabase must already be resolvable from this scope, or this lookup fails.
        return scope.a<AppDatabase>().bookingSettingsDao()
    }
}
