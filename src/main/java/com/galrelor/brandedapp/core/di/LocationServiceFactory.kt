package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Resolves LocationSelectionStorage from the same scope; it returns whatever definition is bound
 * to that type.
 */
private val LocationServiceFactory: (Scope, DefinitionParameters) -> LocationSelectionStorage = {
        scope, _ -> scope.get<LocationSelectionStorage>()
}
