/*
 * Creates a HomeViewModel whose getHomeState is resolved from the Koin scope by type, so creation
 * fails if no matching definition exists.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.home.HomeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HomePresenterFactory {
  fun create(scope: Scope, params: DefinitionParameters): HomeViewModel = HomeViewModel(
      getHomeState = scope.get()
  )
}
