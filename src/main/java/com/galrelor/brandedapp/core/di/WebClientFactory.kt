/*
 * invoke returns a new dependency-free VersionTunnelHandler on each call. moshiConverter is a
 * separate definition lambda that ignores its parameters and resolves the moshi argument by type.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.web.tunnel.handlers.VersionTunnelHandler
import com.galrelor.brandedapp.feature.web.url.tunnel.mapper.MoshiConverter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WebClientFactory : (Scope, DefinitionParameters) -> VersionTunnelHandler {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters) = VersionTunnelHandler()

    val moshiConverter: (Scope, DefinitionParameters) -> MoshiConverter = {
        scope, _ -> MoshiConverter(moshi = scope.get())
    }
}
