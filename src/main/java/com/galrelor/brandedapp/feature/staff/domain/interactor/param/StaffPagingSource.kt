/*
 * Adapts the staff repository to the generic paging contract. loadPage fetches a page from the
 * network and discards it, while counts and cache clearing pass straight through to the
 * repository.
 */
package com.galrelor.brandedapp.feature.staff.domain.interactor.param

import com.galrelor.brandedapp.core.source.Source
import com.galrelor.brandedapp.feature.staff.domain.model.StaffMember
import com.galrelor.brandedapp.feature.staff.domain.paging.EmployeeSearchCriteria
import com.galrelor.brandedapp.feature.staff.domain.service.StaffRepository
import com.galrelor.brandedapp.paging.PagingSource
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Pages of staff for the staff list: a loaded page is stored in the cache by the repository, and
 * counts come from the source asked for.
 */
class StaffPagingSource(
    private val staffRepository: StaffRepository
) : PagingSource<EmployeeSearchCriteria, StaffMember> {

    override fun clearCache(): Completable = staffRepository.clearStaffCache()

    /**
     * This always asks the network, whatever the params carry. copy puts the pager's page and
     * pageSize in place of the ones in params, so criteria left at the defaults of 0 still load
     * page 3 of size 20 when the pager asks for it.
     */
    override fun loadPage(params: EmployeeSearchCriteria, pageIndex: Int, pageSize: Int): Completable =
        staffRepository.findStaff(Source.Remote, params.copy(page = pageIndex, pageSize = pageSize))
            .ignoreElements()

    /**
     * Takes the first count the repository emits, and fails if the Observable completes without
     * one.
     */
    override fun countItems(source: Source, params: EmployeeSearchCriteria): Single<Int> =
        staffRepository.countStaff(source, params).firstOrError()
}
