/*
 * Loads top staff for a location from the remote source and stores the result in a
 * SingleEntryCache keyed by the param. A later call with a param the cache contains returns the
 * stored TopStaff without querying the repository.
 */
package com.galrelor.brandedapp.feature.book.interactor

import com.galrelor.brandedapp.core.model.SingleEntryCache
import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.core.source.Source
import com.galrelor.brandedapp.feature.book.staffparam.data.TopStaff
import com.galrelor.brandedapp.feature.book.param.GetTopStaffParam
import com.galrelor.brandedapp.feature.staff.domain.service.StaffRepository
import io.reactivex.Observable

/**
 * Loads top available staff for the specified [GetTopStaffParam.locationId]. Caches result into in-memory cache
 * and returns either cached or fresh data depending on the passed parameters
 */
class TopStaffInteractor(private val staffRepository: StaffRepository,
                         private val memCache: SingleEntryCache<GetTopStaffParam, TopStaff> = SingleEntryCache()) : ObservableInteractor<GetTopStaffParam, TopStaff> {

    override fun execute(param: GetTopStaffParam?): Observable<TopStaff> =
            param?.let { loadTopStaff(it) } ?: Observable.error(IllegalArgumentException())

    /**
     * On a miss, doOnNext writes each emitted TopStaff to the cache. With limit 3 and
     * totalResultCount 4, the more-available flag is true.
     */
    private fun loadTopStaff(param: GetTopStaffParam): Observable<TopStaff> =
            if (!memCache.contains(param)) staffRepository.findStaff(Source.Remote, param.toFindStaffParam())
                    .map { page -> TopStaff(page.results, page.totalResultCount > param.limit) }
                    .doOnNext { memCache.put(param, it) }
            else Observable.just(memCache.get(param))
}
