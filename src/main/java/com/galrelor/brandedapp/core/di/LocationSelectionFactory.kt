/*
 * Builds LocationSelectionStorageImpl over preferences from
 * provideLocationSelectionSharedPreferences. LocationServiceFactory fetches this same definition
 * to satisfy LocationSelectionStorage, so changing the type built here affects that binding too.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.data.LocationSelectionStorageImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val LocationSelectionFactory: (Scope, DefinitionParameters) -> LocationSelectionStorageImpl = {
        scope, _ -> LocationSelectionStorageImpl(
    preferences = provideLocationSelectionSharedPreferences(scope.androidContext())
)
}
