/*
 * Registers the location feature's bindings on a Koin module supplied by the caller. DAOs, the
 * remote service, the repository and the location sources are singletons, use cases are factories,
 * and screens are view models. Each definition object resolves its own dependencies from the scope
 * only when it is first requested. Because of that, the order of declarations here does not affect
 * resolution; only the presence of every required key at lookup time matters.
 */
package com.galrelor.brandedapp.core.di

import com.google.android.gms.location.FusedLocationProviderClient
import com.galrelor.brandedapp.feature.location.BusinessHoursViewModel
import com.galrelor.brandedapp.feature.location.LocationFlow
import com.galrelor.brandedapp.feature.location.LocationFocusViewModel
import com.galrelor.brandedapp.feature.location.MapLocationViewModel
import com.galrelor.brandedapp.feature.location.PagedLocationViewModel
import com.galrelor.brandedapp.feature.location.cache.dao.LocationAccessDao
import com.galrelor.brandedapp.feature.location.cache.dao.LocationDao
import com.galrelor.brandedapp.feature.location.data.remote.service.LocationService
import com.galrelor.brandedapp.feature.location.distance.GetAllLocations
import com.galrelor.brandedapp.feature.location.distance.GetFirstLocation
import com.galrelor.brandedapp.feature.location.distance.GetLocation
import com.galrelor.brandedapp.feature.location.distance.GetLocationBookingSettings
import com.galrelor.brandedapp.feature.location.distance.GetLocationDetails
import com.galrelor.brandedapp.feature.location.distance.GetLocations
import com.galrelor.brandedapp.feature.location.distance.GetLocationsById
import com.galrelor.brandedapp.feature.location.distance.GetLocationsWithDistance
import com.galrelor.brandedapp.feature.location.domain.service.LocationAccessSource
import com.galrelor.brandedapp.feature.location.domain.service.LocationRepository
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStream
import com.galrelor.brandedapp.feature.splash.db.BookingSettingsDao
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * As a Function1<Module, Unit>, it has the shape of a Module receiver lambda. Invoking it adds
 * every definition below to the given module.
 */
internal object LocationKoinModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        declareDefinitions(module)
    }


    /**
     * Each line registers one definition, keyed by the looked-up type. The key type, not the
     * definition's return type, is what callers must request.
     */
    private fun declareDefinitions(module: Module) {
        // A single: one DAO per Koin container, taken from AppDatabase on first lookup and reused
        // afterwards.
        module.single<BookingSettingsDao>(definition = SplashDaoDefinition)

        module.single<LocationDao>(definition = LocationEntityDaoDefinition)

        module.single<LocationAccessDao>(definition = LocationCacheDaoDefinition)

        module.single<LocationService>(definition = LocationApiDefinition)

        // GetFirstLocation is a single, but it is built from GetLocations, which is a factory. The
        // single therefore keeps the one GetLocations instance it received for its whole lifetime.
        module.single<GetFirstLocation>(definition = LocationServiceDefinition)

        module.single<LocationRepository>(definition = LocationControllerDefinition)

        module.single<LocationAccessSource>(definition = GeocoderDefinition)

        module.single<FusedLocationProviderClient>(definition = FusedLocationClientDefinition)

        // This is backed by FusedLocationSource, which depends on the FusedLocationProviderClient
        // single declared just above.
        module.single<LocationSelectionStream>(definition = FusedLocationSourceDefinition)

        // Factories: every lookup runs the definition again and returns a fresh use case instance.
        module.factory<GetLocations>(definition = LocationViewModelFactory)

        module.factory<GetAllLocations>(definition = LocationInteractorFactory)

        module.factory<GetLocation>(definition = LocationUseCaseFactory)

        module.factory<GetLocationsWithDistance>(definition = LocationRepositoryFactory)

        module.factory<GetLocationBookingSettings>(definition = LocationMapperFactory)

        module.factory<GetLocationsById>(definition = LocationHelperFactory)

        module.factory<GetLocationDetails>(definition = SocialLocationFactory)

        // The last five entries are view models: still a new instance per lookup, held by the
        // owner's ViewModel store.
        module.viewModel<LocationFlow>(definition = LocationSessionFactory)

        module.viewModel<LocationFocusViewModel>(definition = LocationStateFactory)

        module.viewModel<PagedLocationViewModel>(definition = SplashStateFactory)

        // Its definition reads two positional nullable Boolean parameters, so callers supply them
        // as definition parameters when requesting this view model.
        module.viewModel<MapLocationViewModel>(definition = LocationStateDefinition)

        // BusinessHoursViewModel needs a LocationSelectionProvider, and MapLocationViewModel needs
        // a LocationSelectionStorage. Neither is declared in this module, so a module loaded
        // alongside it must provide both.
        module.viewModel<BusinessHoursViewModel>(definition = LocationManagerDefinition)
    }


}
