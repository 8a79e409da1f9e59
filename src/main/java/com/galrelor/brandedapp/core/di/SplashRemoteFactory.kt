/*
 * Creates MenuItemTypesApi through provideMenuItemTypesService. It passes, in order, an
 * unqualified dependency, the value under the service-client qualifier and the value under the
 * base-URL qualifier.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.splash.data.remote.api.MenuItemTypesApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SplashRemoteFactory {
  fun create(scope: Scope, params: DefinitionParameters): MenuItemTypesApi = provideMenuItemTypesService(scope.get(), scope.get(qualifier = AppModule.serviceClientQualifier()), scope.get(qualifier = AppModule.baseUrlQualifier()))
}
