/*
 * Reads the location mode once when the view model is built. In single-location mode it stores
 * that mode's first location as the current selection, through the inherited
 * saveLocationSelection. The flag is exposed via getLocationModeEnabled.
 */
package com.galrelor.brandedapp.feature.navigation

import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.feature.location.domain.service.LocationRepository
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage
import com.galrelor.brandedapp.viewmodel.LocationSelectionViewModel

class NavigationViewModel(
    private val getLocationMode: GetLocationMode,
    locationSelectionStorage: LocationSelectionStorage,
    locationRepository: LocationRepository
) : LocationSelectionViewModel(
    locationSelectionStorage,
    locationRepository
) {
    private val locationModeEnabled =  getLocationMode.execute().isSingleLocation

    init {
        if(locationModeEnabled){
            // Calls execute() a second time to get the first location's id and account name for
            // the saved selection.
            val locationMode = getLocationMode.execute()
            saveLocationSelection(locationMode.firstLocationId, locationMode.firstLocationAccountName, "")
        }
    }


    fun getLocationModeEnabled(): Boolean {
        return locationModeEnabled
    }
}
