/*
 * Builds LocationModeStore for Koin over the SharedPreferences that
 * provideLocationModeSharedPreferences returns for the scope's Android context. It does not use
 * the default preferences file.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.location.mode.data.local.LocationModeStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val LocationModeStoreFactory: (Scope, DefinitionParameters) -> LocationModeStore = {
        scope, _ -> LocationModeStore(
    preferences = provideLocationModeSharedPreferences(scope.androidContext())
)
}
