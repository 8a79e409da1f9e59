/*
 * Declares the staff data operations: Observable reads and counts that take a Source, DataSource
 * factories for paged lists, and Completables that clear the staff and pricing-option caches.
 */
package com.galrelor.brandedapp.feature.staff.domain.service

import androidx.paging.DataSource
import com.galrelor.brandedapp.core.model.PageEntity
import com.galrelor.brandedapp.core.source.Source
import com.galrelor.brandedapp.feature.staff.domain.model.StaffMember
import com.galrelor.brandedapp.feature.staff.domain.model.StaffPricingOptionEntity
import com.galrelor.brandedapp.feature.staff.domain.paging.EmployeeSearchCriteria
import com.galrelor.brandedapp.feature.staff.domain.paging.FindStaffPricingOptionRequest
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Staff members and the pricing options they offer, read from the cache or the network as the
 * [Source] says.
 */
interface StaffRepository {

    /**
     * Unlike findStaff, this source can't be null, so the caller always picks cache or network.
     */
    fun countPricingOptions(source: Source, params: FindStaffPricingOptionRequest): Observable<Int>

    fun findPricingOptions(
        source: Source,
        params: FindStaffPricingOptionRequest
    ): Observable<PageEntity<StaffPricingOptionEntity>>

    fun findPricingOptionsAsDataSource(params: FindStaffPricingOptionRequest): DataSource.Factory<Int, StaffPricingOptionEntity>

    fun clearPricingOptionCache(): Completable

    fun clearStaffCache(): Completable

    /**
     * StaffPagingSource reads only the first count emitted here, and fails if none arrives.
     */
    fun countStaff(source: Source, params: EmployeeSearchCriteria): Observable<Int>

    /**
     * A null source reads the cache first and falls back to the network.
     */
    fun findStaff(source: Source?, params: EmployeeSearchCriteria): Observable<PageEntity<StaffMember>>

    /**
     * Takes no source; the factory builds its paged list from the same criteria type that
     * findStaff uses.
     */
    fun findStaffAsDataSource(params: EmployeeSearchCriteria): DataSource.Factory<Int, StaffMember>

    /**
     * Looks the member up by the domain Long id, while the remote Employee carries an Int id.
     */
    fun getStaff(source: Source, employeeId: Long): Observable<StaffMember>

    /**
     * A null source reads the cache count first and asks the network when it is zero.
     */
    fun countCategoryOptions(source: Source?, locationId: Long): Observable<Int>
}
