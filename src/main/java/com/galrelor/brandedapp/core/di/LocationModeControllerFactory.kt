/*
 * Builds GetLocationMode for Koin with locationModeStorage resolved from the same scope. It draws
 * on the same storage definition that UpdateLocationMode receives.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val LocationModeControllerFactory: (Scope, DefinitionParameters) -> GetLocationMode = {
        scope, _ -> GetLocationMode(locationModeStorage = scope.get())
}
