/*
 * Builds ConfigurationServiceAdapter for Koin and resolves its configurationService from the same
 * scope by the constructor parameter's type. Koin throws if no matching definition is registered.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.config.impl.ConfigurationServiceAdapter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val LocationCoreStoreFactory: (Scope, DefinitionParameters) -> ConfigurationServiceAdapter = {
        scope, _ -> ConfigurationServiceAdapter(configurationService = scope.get())
}
