/*
 * Loads the hours of operation for one location id from the repository on the io scheduler,
 * returning an IllegalArgumentException error when the id is null.
 */
package com.galrelor.brandedapp.feature.location.distance

import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.feature.location.domain.HourOfOperationEntity
import com.galrelor.brandedapp.feature.location.domain.service.LocationRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class GetLocationsById(
    private val locationRepository: LocationRepository
) : ObservableInteractor<Long, List<HourOfOperationEntity>> {

    override fun execute(param: Long?): Observable<List<HourOfOperationEntity>> {
        param?.let {
            return loadLocations(it)
        } ?: return Observable.error(IllegalArgumentException())
    }

    /**
     * Callable directly with a non-null id, skipping the null check in execute; subscribeOn moves
     * the repository subscription onto Schedulers.io.
     */
    fun loadLocations(locationId: Long): Observable<List<HourOfOperationEntity>> {
        return locationRepository.getLocationHours(locationId = locationId)
            .subscribeOn(Schedulers.io())
    }
}
