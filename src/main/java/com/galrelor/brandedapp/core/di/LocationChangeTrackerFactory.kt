package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.data.LocationChangeSessionStorageImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The session storage keeps its values in its own preferences file, obtained through the provider.
 */
internal val LocationChangeTrackerFactory: (Scope, DefinitionParameters) -> LocationChangeSessionStorageImpl = {
        scope, _ -> LocationChangeSessionStorageImpl(
    sharedPreferences = provideLocationChangeSharedPreferences(scope.androidContext())
)
}
