/*
 * Supplies ApiKeys to Koin by constructing it with no arguments, reading nothing from the scope or
 * the parameters.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.config.keys.ApiKeys
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val LocalStoreFactory: (Scope, DefinitionParameters) -> ApiKeys = {
        _, parametersHolder -> ApiKeys()
}
