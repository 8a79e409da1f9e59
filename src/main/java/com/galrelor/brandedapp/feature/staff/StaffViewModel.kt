/*
 * Builds a paged staff list for the selected location and lets the screen reload it. Data flows
 * from the repository's data source, through a delegate factory, into a live paged-list builder. A
 * boundary callback loads pages from the paging source and shares one paging-state subject with
 * the builder. `reloadStaff` clears the repository cache and then invalidates the last data
 * source, which makes the list rebuild from fresh data.
 */
package com.galrelor.brandedapp.feature.staff

import androidx.paging.DataSource
import androidx.paging.PagedList
import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.core.feature.config.domain.service.LocationModeProvider
import com.galrelor.brandedapp.viewmodel.BaseViewModel
import com.galrelor.brandedapp.paging.CountBoundaryCallback
import com.galrelor.brandedapp.paging.DataSourceFactoryDelegate
import com.galrelor.brandedapp.feature.common.paging.UnidirectionalLivePagedListBuilder as PagedListLiveBuilder
import com.galrelor.brandedapp.paging.PagingState
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionProvider
import com.galrelor.brandedapp.feature.staff.domain.model.StaffSortField
import com.galrelor.brandedapp.feature.staff.domain.interactor.param.StaffPagingSource
import com.galrelor.brandedapp.feature.staff.domain.paging.EmployeeSearchCriteria
import com.galrelor.brandedapp.feature.staff.domain.service.StaffRepository
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

class StaffViewModel(
    private val staffRepository: StaffRepository,
    staffPagingSource: StaffPagingSource,
    getLocationMode: GetLocationMode,
    locationSelectionProvider: LocationSelectionProvider
) : BaseViewModel(), LocationSelectionProvider by locationSelectionProvider, LocationModeProvider by getLocationMode {

    /**
     * Staff are sorted by first name, with true as the sort flag, and scoped to the selected
     * location when the view model is built.
     */
    private val findStaffParam = EmployeeSearchCriteria(
        0,
        sortOrder = listOf(StaffSortField.FIRST_NAME to true),
        locationId = selectedLocationId
    )

    /**
     * Pages hold 25 items with no placeholders, and the boundary callback and the builder share
     * this config so their page sizes agree.
     */
    private val config = PagedList.Config.Builder()
        .setPageSize(25)
        .setEnablePlaceholders(false)
        .build()

    /**
     * The callback and the builder receive the same subject, so both work on one stream of paging
     * state.
     */
    private val pagingState = BehaviorSubject.create<PagingState>()
    private val boundaryCallback =
        CountBoundaryCallback(
            findStaffParam,
            config,
            staffPagingSource,
            pagingState,
            disposables
        )

    /**
     * The delegate remembers the last data source it created, which `reloadStaff` later
     * invalidates.
     */
    private val staffListDataSourceFactory =
        DataSourceFactoryDelegate(staffRepository.findStaffAsDataSource(findStaffParam))

    /**
     * The boundary callback has to be attached to the inner builder before `build` runs.
     */
    val staffList = PagedListLiveBuilder(staffListDataSourceFactory, config)
        .apply { pageListBuilder.setBoundaryCallback(boundaryCallback) }
        .build(pagingState = pagingState)

    fun reloadStaff() {
        // This is read before the cache clear starts and is null if no data source has been
        // created yet.
        val dataSource = staffListDataSourceFactory.lastCreatedDataSource
        // Invalidation runs only after the cache clear completes; on an error the consumer
        // swallows it and nothing is invalidated.
        disposables.add(staffRepository.clearStaffCache().subscribe(DisposeRunnable(dataSource), IgnoreErrorConsumer))
    }

    // Refresh failures are ignored; the list keeps its current data.
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {}
    }

    /**
     * Null or already invalid sources are skipped, so a source is never invalidated twice.
     */
    private class DisposeRunnable(private val dataSource: DataSource<*, *>?) : Action {
        override fun run() {
            if (dataSource != null && !dataSource.isInvalid) {
                dataSource.invalidate()
            }
        }
    }

}
