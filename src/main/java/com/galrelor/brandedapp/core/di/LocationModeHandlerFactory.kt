/*
 * Builds UpdateLocationMode for Koin with locationModeStorage resolved from the scope. It matches
 * GetLocationMode, so reads and writes target the same storage definition.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.location.interactor.UpdateLocationMode
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val LocationModeHandlerFactory: (Scope, DefinitionParameters) -> UpdateLocationMode = {
        scope, _ -> UpdateLocationMode(locationModeStorage = scope.get())
}
