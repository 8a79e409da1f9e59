/*
 * Fetches booking settings for a location from the repository, subscribing on the io scheduler so
 * the repository work starts off the caller's thread.
 */
package com.galrelor.brandedapp.feature.location.distance

import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.feature.location.domain.service.LocationRepository
import com.galrelor.brandedapp.feature.splash.domain.LocationBookingSettingsEntity
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class GetLocationBookingSettings(
    private val locationRepository: LocationRepository
) : ObservableInteractor<Long, LocationBookingSettingsEntity> {


    override fun execute(param: Long?): Observable<LocationBookingSettingsEntity> {
        return loadBookingSettings(param)
    }

    /**
     * Unlike the other lookups here, a null id is not rejected: it is passed to the repository
     * unchanged.
     */
    fun loadBookingSettings(locationId: Long?): Observable<LocationBookingSettingsEntity> {
        return locationRepository.getLocationBookingSettings(locationId = locationId)
            .subscribeOn(Schedulers.io())
    }
}
