/*
 * Tells the screen whether it should focus on viewed locations. It counts the visited locations
 * and publishes true when there is at least one. All LocationSelectionStorage calls are delegated
 * to the injected storage.
 */
package com.galrelor.brandedapp.feature.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.brandedapp.feature.common.lifecycle.DisposableViewModel
import com.galrelor.brandedapp.feature.location.domain.param.GetViewedLocationsParam
import com.galrelor.brandedapp.feature.location.domain.service.LocationRepository
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage
import io.reactivex.android.schedulers.AndroidSchedulers

class ChooseLocationViewModel(
        private val locationRepository: LocationRepository,
        private val locationSelectionStorage: LocationSelectionStorage
) : DisposableViewModel(), LocationSelectionStorage by locationSelectionStorage {
    /**
     * The same params object is reused on every count request.
     */
    private val findParams = GetViewedLocationsParam(page = -1)
    private val _focusViewed = MutableLiveData<Boolean>()

    val focusViewed: LiveData<Boolean> = _focusViewed

    fun shouldFocusViewed() {
        // A count of 3 maps to true and 0 maps to false; an empty stream or an error also gives
        // false, so observers only ever get a boolean.
        val disposable = locationRepository
                .countVisited(findParams)
                .map { it > 0 }
                .defaultIfEmpty(false)
                .onErrorReturnItem(false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleViewed)
        // Each call adds a new subscription.
        disposables.add(disposable)
    }

    private fun handleViewed(result: Boolean) {
        _focusViewed.value = result
    }
}
