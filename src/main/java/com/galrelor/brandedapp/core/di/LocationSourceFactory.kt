package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.domain.service.LocationChangeSessionStorage
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Returns the LocationChangeSessionStorage binding already registered in the scope, adding no
 * construction of its own.
 */
private val LocationSourceFactory: (Scope, DefinitionParameters) -> LocationChangeSessionStorage = {
    scope, _ -> scope.get<LocationChangeSessionStorage>()
}
