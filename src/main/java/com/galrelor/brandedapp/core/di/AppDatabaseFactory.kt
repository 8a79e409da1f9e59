/*
 * Supplies AppDatabase to Koin by passing the scope's Android context to provideAppDatabase. The
 * definition parameters are ignored.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val AppDatabaseFactory: (Scope, DefinitionParameters) -> AppDatabase = {
    androidApplication, _ -> provideAppDatabase(androidApplication.androidContext())
}
