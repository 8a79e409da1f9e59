/*
 * Loads the booking screen's data for the selected location and exposes it to the UI as LiveData
 * streams. requestData decides whether to fetch. forceRequestData marks the state LOADING and runs
 * the interactor with a parameter built from the current location. handleBookData then splits the
 * result into the services, staff and book-again streams and settles the loading state and tooltip
 * flags. Location selection, location mode and change-session behaviour come from the
 * constructor's storages through interface delegation. Subscriptions are kept in the inherited
 * disposables.
 */
package com.galrelor.brandedapp.feature.book

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.core.feature.config.domain.service.LocationModeProvider
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.appointments.suggested.SuggestedAppointment
import com.galrelor.brandedapp.feature.book.interactor.BookDataInteractor
import com.galrelor.brandedapp.feature.book.staffparam.data.BookData
import com.galrelor.brandedapp.feature.book.staffparam.data.TopServices
import com.galrelor.brandedapp.feature.book.staffparam.data.TopStaff
import com.galrelor.brandedapp.feature.book.param.GetBookDataParam
import com.galrelor.brandedapp.feature.common.lifecycle.DisposableViewModel
import com.galrelor.brandedapp.paging.LoadingState
import com.galrelor.brandedapp.feature.location.domain.LocationSelectionEntity
import com.galrelor.brandedapp.feature.location.domain.service.LocationChangeSessionStorage
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage
import com.galrelor.brandedapp.feature.location.domain.service.liveLocationSelection
import com.galrelor.brandedapp.feature.web.domain.Cf2Repository

class BookViewModel(
    private val getBookData: BookDataInteractor,
    private val getLocationMode: GetLocationMode,
    private val cf2Repository: Cf2Repository,
    private val locationSelectionStorage: LocationSelectionStorage,
    private val locationChangeSessionStorage: LocationChangeSessionStorage
) : DisposableViewModel(),
    LocationSelectionStorage by locationSelectionStorage,
    LocationModeProvider by getLocationMode,
    LocationChangeSessionStorage by locationChangeSessionStorage {

    private val _services = MutableLiveData<Result<TopServices>>()
    val services: LiveData<Result<TopServices>> = _services

    private val _staff = MutableLiveData<Result<TopStaff>>()
    val staff: LiveData<Result<TopStaff>> = _staff

    private val _bookAgain = MutableLiveData<Result<SuggestedAppointment>>()
    val bookAgain: LiveData<Result<SuggestedAppointment>> = _bookAgain

    private val _loading = MutableLiveData<Result<LoadingState>>()
    val loading: LiveData<Result<LoadingState>> = _loading

    private val _locationChangeSessionTooltip = MutableLiveData<Boolean>()
    var locationChangeSessionTooltip: LiveData<Boolean> = _locationChangeSessionTooltip

    private var _locationChosenTooltip = MutableLiveData<Boolean>()
    var locationChosenTooltip: LiveData<Boolean> = _locationChosenTooltip

    val locationSelectionData: LiveData<LocationSelectionEntity> =
        liveLocationSelection(disposables)

    fun serviceMenuPath(): String {
        return cf2Repository.accessToken
    }

    /**
     * LOADING is posted before subscribing, and the subscription goes into disposables; the result
     * is handled asynchronously by handleBookData.
     */
    private fun forceRequestData() {
        _loading.postValue(Result.success(LoadingState.LOADING))
        disposables.add(
            getBookData.execute(getBookDataParam)
                .subscribe(FunctionConsumer(::handleBookData))
        )
    }

    /**
     * Rebuilt on every read, so each request uses the location selected at that moment, with both
     * limits set to 3.
     */
    private val getBookDataParam: GetBookDataParam
        get() = GetBookDataParam(selectedLocationId, PREVIEW_LIMIT, SUGGESTED_APPOINTMENTS_LIMIT)

    /**
     * Reading this has a side effect: with an empty account name it posts LOADING, so a later
     * requestData(false) fetches again.
     */
    val shouldShowFtu: Boolean
        get() {
            val shouldLoad = selectedAccountName.isNotEmpty()

            // Without a selected account the loading state is reset while the first-time screen shows
            if (!shouldLoad) {
                _loading.postValue(Result.success(LoadingState.LOADING))
            }
            return !shouldLoad
        }

    fun requestData(forceRefresh: Boolean) {
        // Fetches when forced, when no state was ever set, or when the state is a Success holding
        // LOADING. After COMPLETE, requestData(false) does nothing. postValue is delivered later,
        // so value may still show the previous state.
        if (forceRefresh || _loading.value == null || (_loading.value as? Result.Success<*>)?.value == LoadingState.LOADING) {
            forceRequestData()
        }
    }

    fun treatmentPath(treatmentId: Long): String {
        return cf2Repository.getPathForId(treatmentId)
    }

    /**
     * Records the consumption in the delegated storage, then pushes false so observers hide the
     * tooltip.
     */
    override fun consumeLocationChosenTooltip() {
        locationSelectionStorage.consumeLocationChosenTooltip()
        _locationChosenTooltip.postValue(false)
    }

    /**
     * Same pattern as consumeLocationChosenTooltip, for the location-change tooltip.
     */
    override fun consumeLocationChangeTooltip() {
        locationChangeSessionStorage.consumeLocationChangeTooltip()
        _locationChangeSessionTooltip.postValue(false)
    }

    private fun handleBookData(result: BookData) {
        _services.postValue(result.services)
        _staff.postValue(result.staff)
        _bookAgain.postValue(result.suggestedAppointment)
        // Only the services result decides success or failure, so an error in staff or book-again
        // still ends in COMPLETE.
        when (result.services) {
            is Result.Error -> _loading.postValue(Result.failure(RuntimeException()))
            else -> {
                _loading.postValue(Result.success(LoadingState.COMPLETE))
                // Tooltip flags are posted only in multi-location mode; in single-location mode
                // both tooltip streams keep whatever they held.
                if (!isSingleLocation) {
                    _locationChosenTooltip.postValue(!hasConsumedLocationChosenTooltip)
                    _locationChangeSessionTooltip.postValue(hasChangedLocations)
                }
            }
        }
    }

    companion object {
        const val SUGGESTED_APPOINTMENTS_LIMIT = 3
        const val PREVIEW_LIMIT = 3
    }
}
