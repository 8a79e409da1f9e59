package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.feature.config.domain.ConfigurationRepository
import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.feature.location.cache.dao.LocationAccessDao
import com.galrelor.brandedapp.feature.location.cache.dao.LocationDao
import com.galrelor.brandedapp.feature.location.data.LocationRepositoryImpl
import com.galrelor.brandedapp.feature.location.data.remote.service.LocationService
import com.galrelor.brandedapp.feature.splash.db.BookingSettingsDao

/**
 * All six collaborators must be registered before the first resolve. The three DAOs all come from
 * the same AppDatabase.
 */
internal object LocationControllerDefinition : Function2<i.a.b.m.a, i.a.b.j.a, LocationRepositoryImpl> {
    override fun invoke(
        scope: i.a.b.m.a,
        params: i.a.b.j.a
    ): LocationRepositoryImpl {
        // Arguments are named, so reordering them here cannot mix up the three DAO types.
        return LocationRepositoryImpl(
            repository = scope.a<ConfigurationRepository>(),
            getLocationMode = scope.a<GetLocationMode>(),
            locationService = scope.a<LocationService>(),
            locationDao = scope.a<LocationDao>(),
            locationAccessDao = scope.a<LocationAccessDao>(),
            bookingSettingsDao = scope.a<BookingSettingsDao>()
        )
    }
}
