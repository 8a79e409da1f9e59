/*
 * Supplies Koin with the Moshi instance from provideMoshi and ignores both the scope and the
 * definition parameters.
 */
package com.galrelor.brandedapp.core.di

import com.squareup.moshi.Moshi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val ClientFactory: (Scope, DefinitionParameters) -> Moshi = {
    _, _ -> provideMoshi()
}
