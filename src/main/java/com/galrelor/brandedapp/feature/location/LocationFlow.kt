package com.galrelor.brandedapp.feature.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.common.lifecycle.DisposableViewModel
import com.galrelor.brandedapp.feature.location.distance.GetLocationDetails
import com.galrelor.brandedapp.feature.location.distance.result.LocationDetails
import com.galrelor.brandedapp.feature.location.domain.param.GetLocationDetailsParam
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionProvider

/**
 * The location detail screen's view model: the selected location with its social media and staff
 * selection flags.
 */
class LocationFlow(
    private val getLocationDetails: GetLocationDetails,
    private val locationSelectionProvider: LocationSelectionProvider
) : DisposableViewModel() {

    private val _locationDetails = MutableLiveData<Result<LocationDetails>>()
    val locationDetails: LiveData<Result<LocationDetails>> = _locationDetails

    /**
     * Loads the location selected at the moment of the call; the interactors may answer on any
     * thread, so the result is posted.
     */
    fun loadDetails() {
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
