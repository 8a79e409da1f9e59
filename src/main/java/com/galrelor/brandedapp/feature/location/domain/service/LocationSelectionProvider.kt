package com.galrelor.brandedapp.feature.location.domain.service

import com.galrelor.brandedapp.feature.location.domain.LocationSelectionEntity
import io.reactivex.Flowable

interface LocationSelectionProvider {
    /**
     * With nothing selected the id is -1 and both names are empty, so check isLocationChosen first.
     */
    val currentLocationSelection: LocationSelectionEntity
    val locationSelections: Flowable<LocationSelectionEntity>
    val selectedLocationId: Long
    val selectedAccountName: String
    val selectedLocationName: String
    val isLocationChosen: Boolean
}
