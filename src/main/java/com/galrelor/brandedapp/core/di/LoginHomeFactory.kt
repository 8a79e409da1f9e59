/*
 * Builds LogoutUser from a repository, a login-status source and a user-data clearer. Each is
 * looked up from the scope by type, and the parameters go unused.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.home.clearuserdata.LogoutUser
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginHomeFactory {
  fun create(scope: Scope, params: DefinitionParameters): LogoutUser = LogoutUser(
      repository = scope.get(),
      getLoginStatus = scope.get(),
      clearUserData = scope.get()
  )
}
