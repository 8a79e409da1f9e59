/*
 * Supplies VersionDatabase to Koin by passing the scope's Android context to
 * provideVersionDatabase, following the same pattern as AppDatabaseFactory. The definition
 * parameters are ignored.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.cache.db.VersionDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val VersionDatabaseFactory: (Scope, DefinitionParameters) -> VersionDatabase = {
    androidApplication, _ -> provideVersionDatabase(androidApplication.androidContext())
}
