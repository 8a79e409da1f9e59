/*
 * Loads the locations with their distances and publishes them as LiveData for the map screen.
 * getLocations builds a request from the permission flag and the fixed filter params, maps the
 * stream through ResultMapper, moves to the main thread and hands each Result to handleLocations,
 * which stores it in _locations. The subscription goes into the inherited disposables. The guard
 * reads locations.value, so it only blocks new requests once a result has been stored.
 */
package com.galrelor.brandedapp.feature.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.functional.ResultMapper
import com.galrelor.brandedapp.feature.common.lifecycle.LocationStorageViewModel
import com.galrelor.brandedapp.feature.location.domain.LocationFilter
import com.galrelor.brandedapp.feature.location.distance.GetLocationsWithDistance
import com.galrelor.brandedapp.feature.location.distance.result.LocationsWithDistance
import com.galrelor.brandedapp.feature.location.domain.param.GetAllLocationsParam
import com.galrelor.brandedapp.feature.location.domain.param.LocationParamsRequest
import com.galrelor.brandedapp.feature.location.domain.service.LocationRepository
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage
import io.reactivex.android.schedulers.AndroidSchedulers

class ChooseLocationMapViewModel(
        locationSelectionStorage: LocationSelectionStorage,
        locationRepository: LocationRepository,
        private val getLocations: GetLocationsWithDistance,
        private val buySeries: Boolean?,
        private val buyGc: Boolean?
) : LocationStorageViewModel(locationSelectionStorage, locationRepository) {
    /**
     * Turns on the COUNTRY, STATE and NAME filters and passes buySeries and buyGc through
     * unchanged, even when they are null.
     */
    private val findParams = GetAllLocationsParam(
            mapOf(
                    Pair(LocationFilter.COUNTRY, true),
                    Pair(LocationFilter.STATE, true),
                    Pair(LocationFilter.NAME, true)
            ),
            buySeries,
            buyGc
    )
    /**
     * Only this class writes results here; observers see them through the read-only locations.
     */
    private val _locations: MutableLiveData<Result<LocationsWithDistance>> = MutableLiveData()
    val locations: LiveData<Result<LocationsWithDistance>> = _locations

    fun getLocations(isLocationPermissionGranted: Boolean) {
        // Once a result is stored, later calls, for example after a configuration change, reuse it
        // and send no new request.
        if (locations.value == null) {
            disposables.add(getLocations(LocationParamsRequest(isLocationPermissionGranted, findParams))
                    .compose(ResultMapper())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { result -> handleLocations(result) })
        }
    }

    private fun handleLocations(result: Result<LocationsWithDistance>) {
        // This runs on the main thread because of observeOn, so a direct value assignment is used
        // rather than postValue.
        _locations.value = result
    }
}
