package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.data.LocationChangeSessionStorageImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The session storage needs a location selection provider from the scope, so that binding must be
 * resolvable when this runs.
 */
private val LocationChangeTrackerFactory: (Scope, DefinitionParameters) -> LocationChangeSessionStorageImpl = {
        scope, _ -> LocationChangeSessionStorageImpl(
    locationChangeSessionPreferences = provideLocationChangeSharedPreferences(scope.androidContext()),
    locationSelectionProvider = scope.get()
)
}
