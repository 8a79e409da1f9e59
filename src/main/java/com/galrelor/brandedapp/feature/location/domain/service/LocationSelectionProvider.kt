package com.galrelor.brandedapp.feature.location.domain.service

import com.galrelor.brandedapp.feature.location.domain.LocationSelectionEntity
import io.reactivex.Flowable

interface LocationSelectionProvider {
    /**
     * Nullable when nothing is selected; locationId is non-null, so check isLocationChosen first.
     */
    val locationSelection: LocationSelectionEntity?
    fun observeLocationSelection(): Flowable<LocationSelectionEntity>
    val locationId: Long
    val accountName: String?
    val locationName: String?
    val isLocationChosen: Boolean
}
