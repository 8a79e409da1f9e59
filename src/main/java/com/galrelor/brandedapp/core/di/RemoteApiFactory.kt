/*
 * Builds NetworkConnectivityChecker from the scope's Android context. In Koin, androidContext()
 * throws when no Android context was registered at startup.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.remote.network.NetworkConnectivityChecker
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val RemoteApiFactory: (Scope, DefinitionParameters) -> NetworkConnectivityChecker = {
        scope, _ -> NetworkConnectivityChecker(scope.androidContext())
}
