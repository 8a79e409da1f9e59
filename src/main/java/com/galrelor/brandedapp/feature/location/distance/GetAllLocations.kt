/*
 * Loads every location from the repository and emits the list only when it is non-empty, otherwise
 * failing the stream. A stored selection whose id no longer appears in the list is cleared. Each
 * list is then handed to UpdateLocationMode as a side effect before it reaches the subscriber.
 */
package com.galrelor.brandedapp.feature.location.distance

import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.core.location.interactor.UpdateLocationMode
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import com.galrelor.brandedapp.feature.location.domain.service.LocationRepository
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage
import io.reactivex.Observable

class GetAllLocations(
    private val locationRepository: LocationRepository,
    private val updateLocationMode: UpdateLocationMode,
    private val locationSelectionStorage: LocationSelectionStorage
) : ObservableInteractor<Unit, List<LocationEntity>> {

    override fun execute(param: Unit?): Observable<List<LocationEntity>> {
        return locationRepository.getAllLocations()
            .flatMap {
                // An empty list becomes an IllegalStateException error instead of an emission, so
                // subscribers never receive an empty list.
                if (it.isNotEmpty()) {
                    val location = it.find {
                        it.id == locationSelectionStorage.selectedLocationId
                    }
                    if (location == null) {
                        // If there is an already selected location which is no more available in app that location
                        // should be cleared
                        locationSelectionStorage.clearLocationSelection()
                    }

                    Observable.just(it)
                } else {
                    Observable.error<List<LocationEntity>>(IllegalStateException("App has no valid locations"))
                }
            }
            .doOnNext {
                // The update is subscribed fire-and-forget: onErrorComplete swallows its errors so
                // a failure there cannot end the location stream, and the returned subscription is
                // not kept.
                updateLocationMode.execute(it)
                    .onErrorComplete()
                    .subscribe()
            }
    }
}
