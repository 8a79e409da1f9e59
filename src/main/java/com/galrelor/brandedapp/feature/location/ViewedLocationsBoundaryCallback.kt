/*
 * Starts a remote refresh when the paged list of viewed locations loads with no items. It first
 * counts visited locations for page 0. Only if that count is positive does it fetch menu item
 * types and all locations together. Their contents are discarded, so only completion or failure
 * matters. Progress is published through loadingState, and a failure through networkError.
 */
package com.galrelor.brandedapp.feature.location

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.galrelor.brandedapp.core.source.Source
import com.galrelor.brandedapp.paging.LoadingState
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import com.galrelor.brandedapp.feature.location.domain.param.GetViewedLocationsParam
import com.galrelor.brandedapp.feature.location.domain.param.withPage
import com.galrelor.brandedapp.feature.location.domain.service.LocationRepository
import com.galrelor.brandedapp.feature.splash.domain.MenuItemTypeEntity
import com.galrelor.brandedapp.feature.splash.service.MenuItemTypesRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.android.schedulers.AndroidSchedulers

class ViewedLocationsBoundaryCallback(
    val params: GetViewedLocationsParam,
    val config: PagedList.Config,
    val locationRepository: LocationRepository,
    val menuItemTypesRepository: MenuItemTypesRepository
) : PagedList.BoundaryCallback<LocationEntity>() {

    val disposables: CompositeDisposable = CompositeDisposable()
    val loadingState = MutableLiveData<LoadingState>()
    val networkError = MutableLiveData<Throwable>()

    override fun onZeroItemsLoaded() {
        super.onZeroItemsLoaded()
        // Clears subscriptions from any earlier run before starting a new one, and keeps the
        // container usable for the next add.
        disposables.clear()

        // LiveData.setValue must run on the main thread, so this callback is expected to be
        // invoked there.
        loadingState.value = LoadingState.LOADING

        val page = 0
        // Asks for the first page, sized by the paging config.
        val updateParams = params.withPage(page, config.pageSize)

        val menuItemTypesFlow = menuItemTypesRepository.getAllMenuItemTypes(Source.Remote)
        val locationsFlow = locationRepository.getAllLocations(Source.Remote)
        // zip pairs the first emission of each source and completes when either source completes,
        // so both remote fetches must finish for the refresh to end.
        val locationMenuItemTypesTuple = Observable.zip(menuItemTypesFlow, locationsFlow, BiFunction { menuItemTypes: List<MenuItemTypeEntity>, locations: List<LocationEntity> ->
            Pair(menuItemTypes,locations)
        })

        disposables.add(
            locationRepository
                .countVisited(updateParams)
                .flatMapCompletable { count ->
                    // Refresh menu item types and locations only when visited locations exist
                    if (count > 0) locationMenuItemTypesTuple.ignoreElements()
                    else Completable.complete()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Both outcomes set COMPLETE, so a failure still ends the loading state before
                    // the error is published.
                    loadingState.value = LoadingState.COMPLETE
                }, { e ->
                    loadingState.value = LoadingState.COMPLETE
                    networkError.value = e
                })
        )
    }

}
