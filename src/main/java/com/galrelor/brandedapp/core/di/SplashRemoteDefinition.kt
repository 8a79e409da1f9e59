/*
 * Koin definition building the version-check API with the default client and splash base URL
 * qualifiers.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.splash.data.remote.api.VersionCheckApi
import org.koin.core.definition.Definition

val SplashRemoteDefinition: Definition<VersionCheckApi> = {
    provideVersionCheckService(get(), get(defaultClient), get(splashBaseUrl))
}
