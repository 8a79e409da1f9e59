/*
 * Assembles LocationRepositoryImpl from six dependencies resolved in the Koin scope:
 * configuration, location mode, the remote LocationService and three cache DAOs.
 * LocationKoinModule registers it as the single LocationRepository, so every consumer shares one
 * repository.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.feature.config.domain.ConfigurationRepository
import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.feature.location.cache.dao.LocationAccessDao
import com.galrelor.brandedapp.feature.location.cache.dao.LocationDao
import com.galrelor.brandedapp.feature.location.data.LocationRepositoryImpl
import com.galrelor.brandedapp.feature.location.data.remote.service.LocationService
import com.galrelor.brandedapp.feature.splash.db.BookingSettingsDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocationControllerDefinition : Function2<Scope, DefinitionParameters, LocationRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): LocationRepositoryImpl {
        // The service and the three DAOs come from singles declared in LocationKoinModule.
        // ConfigurationRepository and GetLocationMode are not declared there, so another loaded
        // module has to provide them, or this lookup fails.
        return LocationRepositoryImpl(
            configurationRepository = scope.get<ConfigurationRepository>(),
            getLocationMode = scope.get<GetLocationMode>(),
            remoteLocationService = scope.get<LocationService>(),
            cachedLocationService = scope.get<LocationDao>(),
            cachedLocationAccessService = scope.get<LocationAccessDao>(),
            cachedLocationBookingSettingsService = scope.get<BookingSettingsDao>()
        )
    }
}
