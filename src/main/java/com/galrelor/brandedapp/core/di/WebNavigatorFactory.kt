/*
 * Returns provideWebViewStorage() with no scope lookups; that result must be a Clearable to
 * satisfy the function type.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.web.domain.Clearable
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WebNavigatorFactory : (Scope, DefinitionParameters) -> Clearable {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters) = provideWebViewStorage()
}
