package com.galrelor.brandedapp.feature.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.functional.ResultMapper
import com.galrelor.brandedapp.feature.common.lifecycle.DisposableViewModel
import com.galrelor.brandedapp.feature.location.domain.HourOfOperationEntity
import com.galrelor.brandedapp.feature.location.distance.GetLocationsById
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionProvider

/**
 * Exposes the selection provider's members directly, so selectedLocationId is read from it at call
 * time.
 */
class BusinessHoursViewModel(
    private val getLocationHours: GetLocationsById,
    private val locationSelectionProvider: LocationSelectionProvider
) : DisposableViewModel(), LocationSelectionProvider by locationSelectionProvider {

    private val _locationHours = MutableLiveData<Result<List<HourOfOperationEntity>>>()
    val locationHours: LiveData<Result<List<HourOfOperationEntity>>> = _locationHours

    fun loadHours() {
        // Each call fetches hours for whichever location is selected at that moment; ResultMapper
        // wraps the value in a Result, and an error in a failed Result.
        val single = getLocationHours.execute(selectedLocationId).compose(ResultMapper())
        // Composed through ResultMapper, errors arrive as items, so a success handler is enough.
        disposables.add(single.subscribe(::handleHours))
    }

    private fun handleHours(result: Result<List<HourOfOperationEntity>>) {
        // The hours arrive on the IO scheduler, so the value is posted.
        _locationHours.postValue(result)
    }

}
