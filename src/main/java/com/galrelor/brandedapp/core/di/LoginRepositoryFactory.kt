/*
 * Wraps the password authorization repository, resolved from the scope by type, in an
 * AuthorizationStateInteractor. Creation fails if that repository has no definition.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.login.domain.interactor.AuthorizationStateInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginRepositoryFactory {
  fun create(scope: Scope, params: DefinitionParameters): AuthorizationStateInteractor = AuthorizationStateInteractor(
      passwordAuthorizationRepository = scope.get()
  )
}
