package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.web.url.tunnel.mapper.MoshiConverter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * MoshiConverter's moshi argument is resolved from the scope by type inference.
 */
private val WebClientFactory: (Scope, DefinitionParameters) -> MoshiConverter = {
    scope, _ -> MoshiConverter(moshi = scope.get())
}
