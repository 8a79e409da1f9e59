/*
 * Builds GetHomeItems from four repositories. Each is resolved from the scope by its parameter
 * type, so all four must be registered without a qualifier before first use.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.home.clearuserdata.GetHomeItems
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HomeRepositoryFactory {
  fun create(scope: Scope, params: DefinitionParameters): GetHomeItems = GetHomeItems(
      cf2Repository = scope.get(),
      socialMediaRepository = scope.get(),
      locationRepository = scope.get(),
      menuItemTypesRepository = scope.get()
  )
}
