/*
 * Builds a paged list of viewed locations from the repository's data source. The Paging library
 * tells a boundary callback when the list runs out of local items. The init block wires the page
 * config, the shared params, the callback and the wrapped data source factory into
 * LivePagedListBuilder. It then exposes the callback's error and loading LiveData. Selection
 * storage is delegated to the injected instance. selectLocation deletes a location's visited
 * record.
 */
package com.galrelor.brandedapp.feature.location

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.galrelor.brandedapp.feature.common.lifecycle.DisposableViewModel
import com.galrelor.brandedapp.paging.DataSourceFactoryDelegate
import com.galrelor.brandedapp.paging.LoadingState
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import com.galrelor.brandedapp.feature.location.domain.param.GetViewedLocationsParam
import com.galrelor.brandedapp.feature.location.domain.service.LocationRepository
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage
import com.galrelor.brandedapp.feature.splash.service.MenuItemTypesRepository

class PagedLocationViewModel(
        private val locationSelectionStorage: LocationSelectionStorage,
        private val locationRepository: LocationRepository,
        menuItemTypesRepository: MenuItemTypesRepository,
        buyGc: Boolean?,
        buySeries: Boolean?
) : DisposableViewModel(), LocationSelectionStorage by locationSelectionStorage {
    private val pagingConfig: PagedList.Config
    private val locationsParams: GetViewedLocationsParam
    /**
     * Although it is named as a factory, this holds the boundary callback, which is also the
     * source of errors and networkState.
     */
    private val dataSourceFactory: ViewedLocationsBoundaryCallback
    private val dataSource: DataSourceFactoryDelegate<Int, LocationEntity>

    val pagedLocations: LiveData<PagedList<LocationEntity>>
    val networkState: LiveData<LoadingState>
    val errors: LiveData<Throwable>

    init {
        // Pages hold 25 items. With placeholders off, the list only contains items that are
        // already loaded.
        pagingConfig = PagedList.Config.Builder()
                .setPageSize(25)
                .setEnablePlaceholders(false).build()

        // page is 0 here; ChooseLocationViewModel asks with -1, so the two screens query
        // different windows.
        locationsParams = GetViewedLocationsParam(page = 0, buySeries = buySeries, buyGc = buyGc)

        dataSourceFactory = ViewedLocationsBoundaryCallback(locationsParams, pagingConfig, locationRepository, menuItemTypesRepository)
        // Uses the same locationsParams as the boundary callback, so the local source and the
        // callback work on the same query.
        dataSource = DataSourceFactoryDelegate(locationRepository.getLocationsAsDataSource(locationsParams))

        // The boundary callback must be set on the builder before build(), or it is never attached
        // to the list.
        pagedLocations = LivePagedListBuilder(dataSource, pagingConfig)
                .setBoundaryCallback(dataSourceFactory)
                .build()

        // These streams only reflect the loads done by the boundary callback, not reads from the
        // local data source.
        errors = dataSourceFactory.networkError
        networkState = dataSourceFactory.loadingState
    }

    fun selectLocation(locationId: Long) {
        locationRepository.deleteVisitedLocation(locationId)
                // Started without waiting for the result
                .subscribe()
    }
}
