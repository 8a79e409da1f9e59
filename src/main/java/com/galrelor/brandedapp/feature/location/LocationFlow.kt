/*
 * Backs the location detail screen. loadDetails reads the current selection, runs
 * GetLocationDetails and publishes the outcome as a Result in locationDetails.
 * locationSelectionData follows later changes to the selection. The class delegates
 * LocationSelectionProvider and LocationModeProvider, so the screen reads and changes the
 * selection and the location mode through this view model itself. Both subscriptions go into the
 * inherited disposables.
 */
package com.galrelor.brandedapp.feature.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.brandedapp.core.feature.config.domain.service.LocationModeProvider
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.feature.common.lifecycle.DisposableViewModel
import com.galrelor.brandedapp.feature.location.distance.GetLocationDetails
import com.galrelor.brandedapp.feature.location.distance.result.LocationDetails
import com.galrelor.brandedapp.feature.location.domain.LocationSelectionEntity
import com.galrelor.brandedapp.feature.location.domain.param.GetLocationDetailsParam
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionProvider
import com.galrelor.brandedapp.feature.location.domain.service.liveLocationSelection

/**
 * The location detail screen's view model: the selected location with its social media and staff
 * selection flags. The selection and the location mode are delegated, as the book screen's are.
 */
class LocationFlow(
    private val getLocationDetails: GetLocationDetails,
    private val locationSelectionProvider: LocationSelectionProvider,
    getLocationMode: GetLocationMode
) : DisposableViewModel(),
    LocationSelectionProvider by locationSelectionProvider,
    LocationModeProvider by getLocationMode {

    /**
     * Holds a Result, so one observer gets both the loaded details and a failure, and the last
     * value is kept for a re-created screen.
     */
    private val _locationDetails = MutableLiveData<Result<LocationDetails>>()
    val locationDetails: LiveData<Result<LocationDetails>> = _locationDetails

    /** The selection now and at each change, so the screen follows a choice made in the chooser. */
    val locationSelectionData: LiveData<LocationSelectionEntity> = liveLocationSelection(disposables)

    /**
     * Loads the location selected at the moment of the call; the interactors may answer on any
     * thread, so the result is posted.
     */
    fun loadDetails() {
        // The id and account name are read once, here. A selection made later reaches the details
        // only through another loadDetails call.
        val param = GetLocationDetailsParam(
            locationSelectionProvider.selectedLocationId,
            locationSelectionProvider.selectedAccountName
        )
        disposables.add(getLocationDetails.execute(param)
            .subscribe(
                { _locationDetails.postValue(Result.success(it)) },
                { _locationDetails.postValue(Result.failure(it)) }
            ))
    }
}
