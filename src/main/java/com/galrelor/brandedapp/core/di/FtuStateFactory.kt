/*
 * Builds the FtuViewModel with returningUser fixed to true and ignores both the scope and the
 * parameters it receives.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.ftu.FtuViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FtuStateFactory {
  fun create(scope: Scope, params: DefinitionParameters): FtuViewModel = FtuViewModel(
      returningUser = true
  )
}
