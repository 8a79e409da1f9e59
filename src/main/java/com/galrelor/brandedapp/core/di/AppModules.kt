package com.galrelor.brandedapp.core.di

import org.koin.core.module.Module

/**
 * Koin resolves these definitions lazily, so their order here does not fix construction order;
 * each factory pulls its own dependencies from the scope at resolution time.
 */
internal object AppModules {
  fun defineModules(module: Module) {
    with(module) {
      single { RemoteApiFactory.create(this) }
      single { LocalStoreFactory.create(this) }
      single { LocationModeStoreFactory.create(this) }
      // The two location-mode definitions are factories, so every injection builds a fresh
      // instance, while the surrounding singles are shared for the life of the container.
      factory { LocationModeControllerFactory.create(this) }
      factory { LocationModeHandlerFactory.create(this) }
      single { LocationCoreStoreFactory.create(this) }
      single { WebPageConfigFactory.create(this) }
      single { ClientFactory.create(this) }
      single { WebClientFactory.create(this) }
      single { RetrofitBuilderFactory.create(this) }
      // Declared as a factory, so each lookup with this qualifier yields a new builder; the named
      // builder below is a single and is shared.
      factory(qualifier = AppModule.httpClientBuilderQualifier()) { HttpClientBuilderFactory.create(this) }
      single(qualifier = AppModule.namedHttpClientBuilderQualifier()) { NamedHttpClientBuilderFactory.create(this) }
      single { ApiServiceFactory.create(this) }
      single(qualifier = AppModule.basicAuthCacheQualifier()) { BasicAuthCacheFactory.create(this) }
      single { AuthRepositoryFactory.create(this) }
      single { SessionRepositoryFactory.create(this) }
      single(qualifier = AppModule.clientServiceQualifier()) { ClientServiceFactory.create(this) }
      single(qualifier = AppModule.serviceClientQualifier()) { ServiceClientFactory.create(this) }
      single { AppDatabaseFactory.create(this) }
      single { VersionDatabaseFactory.create(this) }
      single { PreferencesStoreFactory.create(this) }
      single { LocationSelectionFactory.create(this) }
      single { LocationServiceFactory.create(this) }
      single { LocationChangeTrackerFactory.create(this) }
      single { LocationSourceFactory.create(this) }
    }
  }
}
