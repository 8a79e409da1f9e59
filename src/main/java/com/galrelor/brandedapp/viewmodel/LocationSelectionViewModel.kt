/*
 * Records a chosen location by marking it visited in the repository and storing its id, account
 * name and location name.
 */
package com.galrelor.brandedapp.viewmodel

import com.galrelor.brandedapp.feature.location.domain.service.LocationRepository
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage

open class LocationSelectionViewModel(
    private val locationSelectionStorage: LocationSelectionStorage,
    private val locationRepository: LocationRepository
) : BaseViewModel() {

    fun saveLocationSelection(locationId: Long, accountName: String, locationName: String) {
        // Errors are swallowed and the subscription is not added to the disposables, so the store
        // below runs without waiting for it.
        locationRepository.markAsVisited(locationId)
            .onErrorComplete()
            .subscribe()

        locationSelectionStorage.store(
            locationId,
            accountName,
            locationName
        )
    }

}
