/*
 * Builds MenuItemTypesRepositoryImpl from configuration, location-mode, remote and cache services.
 * Each is resolved from the scope by its parameter type, so all four must be registered without a
 * qualifier before first use.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.splash.repository.MenuItemTypesRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SplashPresenterFactory {
  fun create(scope: Scope, params: DefinitionParameters): MenuItemTypesRepositoryImpl = MenuItemTypesRepositoryImpl(
      configurationRepository = scope.get(),
      getLocationMode = scope.get(),
      remoteMenuItemTypeService = scope.get(),
      cacheMenuItemTypeService = scope.get()
  )
}
