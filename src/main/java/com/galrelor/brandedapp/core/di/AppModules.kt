/*
 * Registers core Koin definitions into the supplied module. Each entry hands its Scope and
 * DefinitionParameters to a separate factory, so this file fixes only each object's lifetime,
 * lookup type and qualifier. Singles are created lazily on first request, so the order of these
 * lines does not set the order of construction.
 */
package com.galrelor.brandedapp.core.di

import app.auth.okhttp.token.param.TokenStorage
import com.galrelor.brandedapp.core.auth.basic.BasicAuthorizationRepository
import com.galrelor.brandedapp.core.domain.service.NetworkMonitor
import com.galrelor.brandedapp.core.domain.service.PreferenceManager
import com.galrelor.brandedapp.core.feature.config.domain.ConfigurationRepository
import com.galrelor.brandedapp.core.location.mode.contract.LocationModeWriter
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionProvider
import com.galrelor.brandedapp.feature.web.domain.UrlFactory
import org.koin.core.module.Module
import org.koin.dsl.bind
import com.galrelor.brandedapp.core.source.Checkable

internal object AppModules {
  fun defineModules(module: Module) {
    with(module) {
      // The explicit type argument registers the instance under that interface, so callers must
      // request NetworkMonitor rather than the concrete type.
      single<NetworkMonitor> { RemoteApiFactory(this, it) }
      single { LocalStoreFactory(this, it) }
      single<LocationModeWriter> { LocationModeStoreFactory(this, it) }
      // factory builds a new instance on every lookup, while each single is kept as one shared
      // instance for the container.
      factory { LocationModeControllerFactory(this, it) }
      factory { LocationModeHandlerFactory(this, it) }
      single<ConfigurationRepository> { LocationCoreStoreFactory(this, it) }
      single<UrlFactory> { WebPageConfigFactory(this, it) }
      single { ClientFactory(this, it) }
      single { WebClientFactory(this, it) }
      single { WebClientFactory.moshiConverter(this, it) }
      single { RetrofitBuilderFactory(this, it) }
      // The qualifier keeps this per-lookup builder apart from other definitions of the same type,
      // so requests must pass the same qualifier.
      factory(qualifier = AppModule.httpClientBuilderQualifier()) { HttpClientBuilderFactory(this, it) }
      single(qualifier = AppModule.namedHttpClientBuilderQualifier()) { NamedHttpClientBuilderFactory(this, it) }
      single { ApiServiceFactory(this, it) }
      single<TokenStorage>(qualifier = AppModule.basicAuthCacheQualifier()) { BasicAuthCacheFactory(this, it) }
      single<BasicAuthorizationRepository> { AuthRepositoryFactory(this, it) }
      single { SessionRepositoryFactory(this, it) }
      single(qualifier = AppModule.clientServiceQualifier()) { ClientServiceFactory(this, it) }
      single(qualifier = AppModule.serviceClientQualifier()) { ServiceClientFactory(this, it) }
      single { AppDatabaseFactory(this, it) }
      single { VersionDatabaseFactory(this, it) }
      // bind adds Checkable as a second lookup type for this same singleton instance.
      single<PreferenceManager> { PreferencesStoreFactory(this, it) } bind Checkable::class
      single { LocationSelectionFactory(this, it) }
      single { LocationServiceFactory(this, it) } bind LocationSelectionProvider::class
      single { LocationChangeTrackerFactory(this, it) }
      single { LocationSourceFactory(this, it) }
    }
  }
}
