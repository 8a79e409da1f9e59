package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.data.LocationSelectionStorageImpl
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Binds LocationSelectionStorage to the LocationSelectionStorageImpl single from the same scope, so
 * both types resolve to one instance.
 */
internal val LocationServiceFactory: (Scope, DefinitionParameters) -> LocationSelectionStorage = {
        scope, _ -> scope.get<LocationSelectionStorageImpl>()
}
