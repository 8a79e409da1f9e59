package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.data.LocationChangeSessionStorageImpl
import com.galrelor.brandedapp.feature.location.domain.service.LocationChangeSessionStorage
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Binds LocationChangeSessionStorage to the LocationChangeSessionStorageImpl single already
 * registered in the scope, adding no construction of its own.
 */
internal val LocationSourceFactory: (Scope, DefinitionParameters) -> LocationChangeSessionStorage = {
    scope, _ -> scope.get<LocationChangeSessionStorageImpl>()
}
