/*
 * Backs the staff detail screen. The member is fetched from the remote source once, when the view
 * model is constructed. Pricing options come from a paged list that reads the cache through
 * findPricingOptionsAsDataSource, and a boundary callback supplies loading state and network
 * errors. load() counts categories separately, and refresh() empties the pricing cache. The
 * pricing request captures the selected location id at construction, while load() reads it again
 * on every call.
 */
package com.galrelor.brandedapp.feature.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.galrelor.brandedapp.core.feature.config.domain.service.LocationModeProvider
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.core.source.Source
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionProvider
import com.galrelor.brandedapp.feature.staff.domain.model.StaffMember
import com.galrelor.brandedapp.feature.staff.domain.model.StaffPricingOptionEntity
import com.galrelor.brandedapp.feature.staff.domain.model.StaffSortKey
import com.galrelor.brandedapp.feature.staff.domain.paging.FindStaffPricingOptionRequest
import com.galrelor.brandedapp.feature.staff.domain.service.StaffRepository
import com.galrelor.brandedapp.feature.web.domain.UrlFactory
import com.galrelor.brandedapp.paging.LoadingState
import com.galrelor.brandedapp.viewmodel.BaseViewModel

/**
 * The request and the paging config share this value, so both work in pages of 20 items.
 */
private const val PAGE_SIZE = 20

/**
 * One staff member's detail: the member itself for the about page, and that member's pricing
 * options at the selected location, paged from the cache and sorted by category so each category
 * forms one section.
 */
class StaffDetailViewModel(
    private val staffId: Long,
    private val staffRepository: StaffRepository,
    getLocationMode: GetLocationMode,
    private val locationSelectionProvider: LocationSelectionProvider,
    private val urlFactory: UrlFactory
) : BaseViewModel(), LocationModeProvider by getLocationMode {

    /**
     * Starts at offset 0 and sorts by category name, then by name, with the flag true for both.
     * Sorting by category first is what keeps each category together in one run.
     */
    private val findPricingOptionRequest = FindStaffPricingOptionRequest(
        0,
        PAGE_SIZE,
        staffId,
        locationSelectionProvider.selectedLocationId,
        listOf(StaffSortKey.CATEGORY_NAME to true, StaffSortKey.NAME to true)
    )

    /**
     * With placeholders off, the list grows as pages arrive instead of reserving rows for items
     * not yet loaded.
     */
    private val config = PagedList.Config.Builder()
        .setPageSize(PAGE_SIZE)
        .setEnablePlaceholders(false)
        .build()

    /**
     * Gets the same request and config as the paged list below.
     */
    private val boundaryCallback =
        StaffPricingOptionBoundaryCallback(findPricingOptionRequest, config, staffRepository)

    /**
     * Set from init through postValue, so it can be written from any thread; it only ever holds
     * Success or Error.
     */
    val staffMember = MutableLiveData<Result<StaffMember>>()

    /**
     * The number of service categories at the location; the list shows section headers only when
     * there is more than one.
     */
    val pricingOptionCount = MutableLiveData<Result<Int>>()

    val loadState: LiveData<LoadingState> = boundaryCallback.loadingState

    /**
     * refresh() posts its own failures here too, so the screen sees them alongside paging errors.
     */
    val error: LiveData<Throwable> = boundaryCallback.networkError

    /**
     * Kotlin runs property initialisers in declaration order. boundaryCallback and the request
     * must therefore stay declared above this line, or they would still be null when it runs.
     */
    val pricingOptions: LiveData<PagedList<StaffPricingOptionEntity>> =
        LivePagedListBuilder(staffRepository.findPricingOptionsAsDataSource(findPricingOptionRequest), config)
            .setBoundaryCallback(boundaryCallback)
            .build()

    init {
        // firstOrError keeps only the first emission and then unsubscribes, so later remote
        // updates are ignored; a stream that ends empty becomes a failure result.
        disposables.add(staffRepository.getStaff(Source.Remote, staffId)
            .firstOrError()
            .subscribe(
                { staffMember.postValue(Result.success(it)) },
                { staffMember.postValue(Result.failure(it)) }
            ))
    }

    fun load() {
        // Each call adds a new subscription and posts its result to pricingOptionCount.
        disposables.add(staffRepository.countCategoryOptions(null, locationSelectionProvider.selectedLocationId)
            .firstOrError()
            .subscribe(
                { pricingOptionCount.postValue(Result.success(it)) },
                { pricingOptionCount.postValue(Result.failure(it)) }
            ))
    }

    /**
     * Clearing the cached options invalidates the paged list, which then loads again from the
     * network through the boundary callback.
     */
    fun refresh() {
        // Success needs no handler here, because the invalidation already triggers the reload.
        disposables.add(staffRepository.clearPricingOptionCache()
            .subscribe({}, { boundaryCallback.networkError.postValue(it) }))
    }

    /**
     * The web path that books this pricing option with this staff member.
     */
    fun bookingUrl(pricingOptionId: Long): String = urlFactory.getPathForRange(pricingOptionId, staffId)

    override fun onCleared() {
        super.onCleared()
        // The boundary callback holds its own subscriptions, so they are cleared here along with
        // the view model's.
        boundaryCallback.disposables.clear()
    }
}
