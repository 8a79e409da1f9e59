/*
 * Drives a paged appointment list that reads from the local cache while RxJava jobs fill that
 * cache from the remote. refresh() is the entry point: it cancels earlier jobs, rebuilds the
 * PagedList, clears the cached rows for the query and loads page 0. The boundary callback then
 * calls loadMore() whenever the list reaches its last cached item. Results reach the UI through
 * postValue, because the jobs run off the main thread.
 */
package com.galrelor.brandedapp.feature.appointments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.functional.ResultMapper
import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.feature.appointments.interactors.AppointmentDataSourceFactory as GetPagedAppointments
import com.galrelor.brandedapp.feature.appointments.interactors.CancelAppointment as ClearAppointments
import com.galrelor.brandedapp.feature.appointments.interactors.GetAppointments
import com.galrelor.brandedapp.feature.appointments.interactors.GetAppointmentsCount
import com.galrelor.brandedapp.feature.appointments.model.AppointmentEntity
import com.galrelor.brandedapp.feature.appointments.param.GetAppointmentsParam
import com.galrelor.brandedapp.feature.common.lifecycle.DisposableViewModel
import com.galrelor.brandedapp.feature.location.distance.GetLocationBookingSettings
import com.galrelor.brandedapp.feature.location.domain.service.LocationRepository
import com.galrelor.brandedapp.feature.login.domain.interactor.AuthorizationCheck
import com.galrelor.brandedapp.feature.login.domain.interactor.GetLoginStatus
import com.galrelor.brandedapp.feature.web.domain.Cf2Repository
import com.galrelor.brandedapp.feature.splash.domain.LocationBookingSettingsEntity
import com.galrelor.brandedapp.paging.LoadingState
import com.galrelor.brandedapp.state.LoadState
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Shared logic of the upcoming and past appointment lists: the list is paged out of the cache,
 * the first page is fetched on refresh and further pages whenever the remote holds more than the
 * cache. Subclasses differ only in the query they pass up.
 */
abstract class AppointmentsViewModel(
    private val getPagedAppointments: GetPagedAppointments,
    private val getAppointmentsCount: GetAppointmentsCount,
    private val getAppointments: GetAppointments,
    private val clearAppointments: ClearAppointments,
    private val getLocationBookingSettings: GetLocationBookingSettings,
    locationRepository: LocationRepository,
    getLocationMode: GetLocationMode,
    cf2Repository: Cf2Repository,
    private val query: GetAppointmentsParam,
    getLoginStatus: GetLoginStatus
) : DisposableViewModel(), AuthorizationCheck by getLoginStatus {

    /**
     * Read once at construction, like the other appointment view models.
     */
    val isSingleLocation: Boolean = getLocationMode.execute().isSingleLocation

    /**
     * Carries any failure of a refresh or a page load, posted after the loading state is reset to
     * COMPLETE.
     */
    private val _errors = MutableLiveData<Throwable>()
    val errors: LiveData<Throwable> = _errors

    /**
     * Moves from LOADING or LOADING_MORE to COMPLETE as each job ends, whether it succeeds or
     * fails.
     */
    private val _loadingState = MutableLiveData<LoadingState>()
    val loadingState: LiveData<LoadingState> = _loadingState

    /**
     * WITH_DATA or EMPTY, taken from the remote total of the latest page fetched.
     */
    private val _screenState = MutableLiveData<LoadState>()
    val screenState: LiveData<LoadState> = _screenState

    private val _locationBookingSettings = MutableLiveData<Result<LocationBookingSettingsEntity>>()
    val locationBookingSettings: LiveData<Result<LocationBookingSettingsEntity>> = _locationBookingSettings

    /**
     * Replaced on every refresh, so observers must observe again after calling refresh().
     */
    var appointments: LiveData<PagedList<AppointmentEntity>> = MutableLiveData()
        private set

    /**
     * Pages are query.pageSize long, the same size loadMore divides by. Without placeholders, the
     * list holds only items already in the cache.
     */
    private val config = PagedList.Config.Builder()
        .setPageSize(query.pageSize)
        .setEnablePlaceholders(false)
        .build()

    /**
     * Drops the cached appointments of this query, loads the first page again and rebuilds the
     * paged list; the booking settings are fetched again too.
     */
    fun refresh() {
        // Clearing disposes jobs from the previous refresh or loadMore, so their late results
        // cannot post over the new list.
        disposables.clear()
        _loadingState.postValue(LoadingState.LOADING)
        retrieveLocationBookingSettings()
        // The new list reads the cache through the data source factory and calls BoundaryCallback
        // when its last item is loaded.
        appointments = LivePagedListBuilder(getPagedAppointments.execute(query), config)
            .setBoundaryCallback(BoundaryCallback())
            .build()
        // andThen subscribes to loadPage(0) only after the clear completes, so the fresh first
        // page is written after the old rows are gone. Both steps run on the io scheduler.
        disposables.add(
            clearAppointments.execute(query)
                .andThen(loadPage(0))
                .subscribeOn(Schedulers.io())
                .subscribe({ _loadingState.postValue(LoadingState.COMPLETE) }, ::handleError)
        )
    }

    /**
     * ResultMapper turns a failure into a Result.Error item. That is why this subscribe needs no
     * error callback, and the screen sees success and failure on the same LiveData.
     */
    private fun retrieveLocationBookingSettings() {
        disposables.add(
            getLocationBookingSettings.execute()
                .compose(ResultMapper())
                .subscribe { _locationBookingSettings.postValue(it) }
        )
    }

    /**
     * Fetches one page from the remote, which caches it; the screen state follows the total.
     */
    private fun loadPage(page: Int): Completable =
        getAppointments.execute(query.copy(page = page, skipCache = false))
            .doOnNext { result ->
                _screenState.postValue(if (result.totalResultCount > 0) LoadState.WITH_DATA else LoadState.EMPTY)
            }
            .ignoreElements()

    /**
     * Loads the next page when the remote holds more appointments than the cache.
     */
    private fun loadMore() {
        _loadingState.postValue(LoadingState.LOADING_MORE)
        // The next page index is the number of whole pages in the cache. For example, with 45
        // cached, 60 remote and a page size of 20, 45 / 20 gives page 2, the third page. When the
        // remote holds no more than the cache, nothing is fetched and COMPLETE is still posted.
        disposables.add(
            getAppointmentsCount.execute(query)
                .flatMapCompletable { (networkCount, cacheCount) ->
                    if (networkCount > cacheCount) loadPage(cacheCount / query.pageSize) else Completable.complete()
                }
                .subscribeOn(Schedulers.io())
                .subscribe({ _loadingState.postValue(LoadingState.COMPLETE) }, ::handleError)
        )
    }

    /**
     * COMPLETE is posted first, so a failed job never leaves the list stuck in LOADING or
     * LOADING_MORE.
     */
    private fun handleError(error: Throwable) {
        _loadingState.postValue(LoadingState.COMPLETE)
        _errors.postValue(error)
    }

    /**
     * Only reaching the end of the loaded list triggers a fetch. An empty cache raises no callback
     * here, so the first page depends on refresh().
     */
    private inner class BoundaryCallback : PagedList.BoundaryCallback<AppointmentEntity>() {
        override fun onItemAtEndLoaded(itemAtEnd: AppointmentEntity) {
            loadMore()
        }
    }
}
