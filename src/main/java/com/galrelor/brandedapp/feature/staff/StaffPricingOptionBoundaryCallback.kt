/*
 * Fetches pricing options from the remote source when a paged list reaches its boundaries,
 * reporting progress through loadingState and failures through networkError. An empty list
 * triggers a request for page 0 sized by the initial load hint. Reaching the end item triggers a
 * comparison of remote and cache counts, and only a missing next page is requested. Both paths add
 * their subscription to one shared CompositeDisposable.
 */
package com.galrelor.brandedapp.feature.staff

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.galrelor.brandedapp.core.model.PageEntity
import com.galrelor.brandedapp.core.source.Source
import com.galrelor.brandedapp.paging.LoadingState
import com.galrelor.brandedapp.feature.staff.domain.model.StaffPricingOptionEntity
import com.galrelor.brandedapp.feature.staff.domain.paging.FindStaffPricingOptionRequest
import com.galrelor.brandedapp.feature.staff.domain.paging.withPage
import com.galrelor.brandedapp.feature.staff.domain.service.StaffRepository
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

class StaffPricingOptionBoundaryCallback(
        val params: FindStaffPricingOptionRequest,
        val config: PagedList.Config,
        val staffRepository: StaffRepository) : PagedList.BoundaryCallback<StaffPricingOptionEntity>() {

    val loadingState = MutableLiveData<LoadingState>()
    val networkError = MutableLiveData<Throwable>()

    var disposables = CompositeDisposable()

    override fun onZeroItemsLoaded() {
        super.onZeroItemsLoaded()
        // Clearing disposes any request still running from either path before the new first-page
        // request starts.
        disposables.clear()
        loadingState.postValue(LoadingState.LOADING)
        // The fetched page is not used here; only completion or failure is reported.
        disposables.add(staffRepository.findPricingOptions(Source.Remote, params.withPage(0, config.initialLoadSizeHint)).firstOrError().subscribe { pageEntity, error ->
            loadingState.postValue(LoadingState.COMPLETE)
            error?.also {
                networkError.postValue(error)
            }
        })
    }

    override fun onItemAtEndLoaded(itemAtEnd: StaffPricingOptionEntity) {
        super.onItemAtEndLoaded(itemAtEnd)

        // Page 0 with size 0 is passed to both count calls and is the base for the next-page
        // request.
        val demiRequest = params.withPage(0, 0)

        loadingState.postValue(LoadingState.LOADING)

        disposables.add(Observable.zip(staffRepository.countPricingOptions(Source.Remote, demiRequest),
                staffRepository.countPricingOptions(Source.Cache, demiRequest),
                BiFunction<Int, Int, Pair<Int, Int>> { networkCount, cacheCount -> Pair(networkCount, cacheCount) })
                .firstOrError()
                .flatMap { t ->
                    val remoteCount = t.first
                    val cacheCount = t.second
                    // Load the next page only while the cache holds fewer items than the remote source
                    if (remoteCount != cacheCount) {
                        // The page index comes from integer division. For example, with 45 cached
                        // items and a page size of 20, this asks for page 2 with 20 items.
                        staffRepository.findPricingOptions(Source.Remote, demiRequest.withPage(cacheCount / config.pageSize, config.pageSize)).firstOrError()
                    } else {
                        // Equal counts yield an empty page, so no remote fetch is made.
                        Single.just(PageEntity<StaffPricingOptionEntity>(remoteCount, emptyList<StaffPricingOptionEntity>()))
                    }
                }.subscribe { pageEntity, error ->
                    loadingState.postValue(LoadingState.COMPLETE)
                    // An error still posts COMPLETE first, so the loading state never stays at
                    // LOADING.
                    error?.also {
                        networkError.postValue(error)
                    }
                })
    }
}
