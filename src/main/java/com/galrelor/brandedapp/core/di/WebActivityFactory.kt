/*
 * Builds Cf2ViewModel with ten arguments, each resolved by the type of its constructor position,
 * so adding or removing a constructor parameter needs a matching scope.get() here.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.web.Cf2ViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WebActivityFactory : (Scope, DefinitionParameters) -> Cf2ViewModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): Cf2ViewModel = Cf2ViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
