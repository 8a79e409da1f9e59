/*
 * Implements StaffRepository by choosing, on each call, between remote services and local DAOs for
 * staff members, their pricing options and treatment-category counts. Network reads map remote
 * pages into domain entities and, except when skipping is requested, write them into the DAOs as a
 * side effect, so later cache reads return them. Cache reads check row age with isStale; when the
 * rows are too old they call the DAO purge methods, which take no filter, and complete without a
 * value. Passing a null source to findStaff or countCategoryOptions reads the cache first and
 * falls back to the network. The paging data sources always read the cache, keep showing stale
 * rows and schedule the purge in the background.
 */
package com.galrelor.brandedapp.feature.staff.repository

import com.galrelor.brandedapp.core.data.cache.isStale
import com.galrelor.brandedapp.core.model.PageEntity
import com.galrelor.brandedapp.core.source.Source
import com.galrelor.brandedapp.feature.book.cache.dao.PricingOptionCategoryDao
import com.galrelor.brandedapp.feature.book.data.remote.RemoteTreatmentService
import com.galrelor.brandedapp.feature.staff.data.cache.CachedStaff
import com.galrelor.brandedapp.feature.staff.data.cache.JoinStaffPricingOption
import com.galrelor.brandedapp.feature.staff.cache.param.mapper.toCache
import com.galrelor.brandedapp.feature.staff.data.cache.mapper.toStaffDomain
import com.galrelor.brandedapp.feature.staff.cache.service.StaffDao
import com.galrelor.brandedapp.feature.staff.cache.service.StaffPricingOptionDao
import com.galrelor.brandedapp.feature.staff.data.remote.RemoteStaffService
import com.galrelor.brandedapp.feature.staff.data.remote.mapper.toStaffEmployee
import com.galrelor.brandedapp.feature.staff.data.remote.mapper.toStaffTreatment
import com.galrelor.brandedapp.feature.staff.data.remote.param.mapping.toRemote
import com.galrelor.brandedapp.feature.staff.data.cache.mapper.toDomain
import com.galrelor.brandedapp.feature.staff.domain.StaffEntity
import com.galrelor.brandedapp.feature.staff.domain.model.StaffPricingOptionEntity
import com.galrelor.brandedapp.feature.staff.domain.model.extractCategories
import com.galrelor.brandedapp.feature.staff.domain.paging.EmployeeSearchCriteria
import com.galrelor.brandedapp.feature.staff.domain.paging.FindStaffPricingOptionRequest
import com.galrelor.brandedapp.feature.staff.domain.service.StaffRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The pricing-option and category DAOs are written together after each pricing-option network page
 * and purged together in every path that purges either one, so the categories stay in step with
 * the options they came from.
 */
class StaffRepositoryImpl(val remoteStaffService: RemoteStaffService,
                          val remoteTreatmentService: RemoteTreatmentService,
                          val cacheStaffService: StaffDao,
                          val cachePricingOptionService: StaffPricingOptionDao,
                          val cacheCategoryOptionService: PricingOptionCategoryDao) : StaffRepository {

    companion object {
        /**
         * Holds only a unit, not a duration; each isStale call passes the amount next to it, 1 for
         * pricing options and 3 for staff.
         */
        val cacheExpiry = TimeUnit.DAYS
        val staffCacheExpiry = cacheExpiry
    }

    override fun countPricingOptions(source: Source, params: FindStaffPricingOptionRequest): Observable<Int> {
        return when (source) {
            is Source.Network -> countPricingOptionsNetwork(params)
            is Source.Cache -> countPricingOptionsCache(params)
        }
    }

    /**
     * Fetches and caches a full page of treatments just to read its total, so a network count also
     * fills the pricing-option and category tables.
     */
    private fun countPricingOptionsNetwork(params: FindStaffPricingOptionRequest): Observable<Int> {
        return findPricingOptionsNetwork(params)
            .flatMap {
                Observable.just(it.totalResultCount)
            }
    }

    private fun findPricingOptionsCache(params: FindStaffPricingOptionRequest): Observable<PageEntity<StaffPricingOptionEntity>> {
        // The same cache parameters feed both the page query and the count query, so the page and
        // its total use the same filter.
        val findPricingOptions = params.toCache()

        // Subscribed only inside the flatMap below, so it is reached only after a page has passed
        // the staleness check.
        val countFallback = cachePricingOptionService
            .countFindPricingOptions(findPricingOptions.orderBy, findPricingOptions.locationId, findPricingOptions.staffId, true)

        return cachePricingOptionService.findPricingOptions(findPricingOptions.page,
                findPricingOptions.pageSize,
                findPricingOptions.orderBy,
                findPricingOptions.locationId,
                findPricingOptions.staffId,
                true)
            .subscribeOn(Schedulers.io())
            .flatMapMaybe {
                // A stale page purges both tables and turns into an empty Maybe, so the returned
                // Observable completes with no PageEntity and the caller gets no page.
                if (it.isStale(1, cacheExpiry)) {
                    cachePricingOptionService.purgePricingOptions()
                    cacheCategoryOptionService.purgeCategories()
                    Maybe.empty<List<JoinStaffPricingOption>>()
                } else {
                    Maybe.just(it)
                }
            }
            .map { options -> options.map { it.toDomain() } }
            .flatMap { options ->
                // The total comes from the separate count query, not from the page itself
                countFallback.map { PageEntity(it, options) }
            }
            .toObservable()
    }

    private fun findPricingOptionsNetwork(
        params: FindStaffPricingOptionRequest
    ): Observable<PageEntity<StaffPricingOptionEntity>> {
        // The request is mapped once, outside the stream, and reused for the remote search.
        val findTreatmentsRequest = params.toRemote()
        return remoteTreatmentService.searchTreatments(findTreatmentsRequest)
            .subscribeOn(Schedulers.io())
            .map { it.toWrapper() }
            .map { page ->
                val treatments = page.results.map {
                    // Each remote treatment is stamped with the request's location and staff id,
                    // which is what the cache queries later filter on.
                    it.toStaffTreatment(params.locationId, params.staffId.toInt())
                }
                val categories = treatments.extractCategories()
                // Categories are stored before the options they are derived from; both writes run
                // inside map on the io thread, and an exception in either fails the stream.
                cacheCategoryOptionService.storeCategories(params.locationId, categories)
                cachePricingOptionService.storePricingOptions(params.locationId, treatments)
                // The total is the server's count, not the list size: a page of 10 results with
                // totalResultCount 42 gives PageEntity(42, 10 treatments).
                PageEntity(page.totalResultCount, treatments)
            }
            .toObservable()
    }

    private fun countPricingOptionsCache(params: FindStaffPricingOptionRequest): Observable<Int> {
        val findPricingOptions = params.toCache()
        // Adds the counts for the trailing flag true and false, bound as online and offline; with
        // 7 and 3 it emits 10, while findPricingOptionsCache counts only the true rows.
        return cachePricingOptionService.countFindPricingOptions(findPricingOptions.orderBy,
                findPricingOptions.locationId,
                findPricingOptions.staffId,
                true).zipWith(cachePricingOptionService.countFindPricingOptions(findPricingOptions.orderBy, findPricingOptions.locationId, findPricingOptions.staffId, false), BiFunction { online: Int, offline: Int -> online + offline })
            .toObservable()
    }

    override fun findPricingOptions(
        source: Source,
        params: FindStaffPricingOptionRequest
    ): Observable<PageEntity<StaffPricingOptionEntity>> {
        return when (source) {
            is Source.Network -> findPricingOptionsNetwork(params)
            is Source.Cache -> findPricingOptionsCache(params)
        }
    }

    /**
     * The factory reads only the true-flagged rows; each loaded page is mapped to domain entities
     * after the staleness check.
     */
    override fun findPricingOptionsAsDataSource(params: FindStaffPricingOptionRequest):  androidx.paging.DataSource.Factory<Int, StaffPricingOptionEntity> {
        val findPricingOptions = params.toCache()
        return cachePricingOptionService.findPricingOptionsDataSource(findPricingOptions.orderBy,
                findPricingOptions.locationId,
                findPricingOptions.staffId,
                true)
            .mapByPage { entities ->
                // Stale pages are still shown; the purge runs in the background
                if (entities.isStale(1, cacheExpiry)) {
                    // The purge is fire-and-forget: errors are dropped by onErrorComplete and the
                    // subscription is not kept, so the page in hand is still returned unchanged.
                    Completable.fromCallable {
                            cachePricingOptionService.purgePricingOptions()
                            cacheCategoryOptionService.purgeCategories()
                        }
                        .subscribeOn(Schedulers.io())
                        .onErrorComplete()
                        .subscribe()
                }
                return@mapByPage entities
            }
            .map { it.toDomain() }
    }

    override fun clearPricingOptionCache(): Completable {
        // Deferred with fromCallable, so nothing is purged until the Completable is subscribed.
        return Completable.fromCallable {
                cachePricingOptionService.purgePricingOptions()
                cacheCategoryOptionService.purgeCategories()
            }
            .subscribeOn(Schedulers.io())
    }

    override fun clearStaffCache(): Completable {
        return Completable.fromCallable {
                cacheStaffService.purgeStaff()
            }
            .subscribeOn(Schedulers.io())
    }

    override fun countStaff(source: Source, params: EmployeeSearchCriteria): Observable<Int> {
        // Only a Network source runs a network count; skipCache is true only when that source
        // equals Source.RemoteSkipCaching, and every other source reads the cache.
        return if (source is Source.Network) countStaffNetwork(params, source == Source.RemoteSkipCaching)
        else countStaffCache(params)
    }

    private fun countStaffNetwork(params: EmployeeSearchCriteria,
                                  skipCache: Boolean): Observable<Int> {
            return findStaffNetwork(params, skipCache).flatMap {
                Observable.just(it.totalResultCount)
            }
    }

    private fun countStaffCache(params: EmployeeSearchCriteria): Observable<Int> {
        // Destructures the six cache parameters by position; the page and pageSize slots are
        // ignored because a count spans all pages.
        val (_, _, orderBy, isAscending, locationId, types) = params.toCache()
        return cacheStaffService.countFindStaff(orderBy,
            isAscending,
            locationId,
            types).toObservable()
    }

    override fun findStaff(source: Source?, params: EmployeeSearchCriteria): Observable<PageEntity<StaffEntity>> {
        return when (source) {
            is Source.Network -> findStaffNetwork(params, source == Source.RemoteSkipCaching)
            is Source.Cache -> findStaffCacheRx(params)
            // With no source, the cache is tried first, and the network page, always stored,
            // replaces it when the cached page is empty, when the cache completes with nothing
            // after a stale purge, or when the cache read errors.
            null -> findStaffCacheRx(params)
                .switchMap {
                    if (it.results.isEmpty()) findStaffNetwork(params, false) else Observable.just(it)
                }
                .switchIfEmpty(findStaffNetwork(params, false))
                .onErrorResumeNext(findStaffNetwork(params, false))
        }
    }

    /**
     * Reads cached staff only; stale pages use the 3-unit threshold and trigger a background purge
     * of the staff table.
     */
    override fun findStaffAsDataSource(params: EmployeeSearchCriteria): androidx.paging.DataSource.Factory<Int, StaffEntity> {
        val staff = params.toCache()
        return cacheStaffService.findStaffDataSource(
            staff.orderBy,
            staff.isAscending,
            staff.locationId,
            staff.types).mapByPage { entities ->
            // Stale pages are still shown; the purge runs in the background
            if (entities.isStale(3, staffCacheExpiry)) {
                // Same fire-and-forget pattern as the pricing-option data source: errors are
                // swallowed and the page is returned as loaded.
                Completable.fromCallable {
                        cacheStaffService.purgeStaff()
                    }
                    .subscribeOn(Schedulers.io())
                    .onErrorComplete()
                    .subscribe()
            }
            return@mapByPage entities
        }.map { it.toStaffDomain() }
    }

    private fun findStaffCacheRx(params: EmployeeSearchCriteria): Observable<PageEntity<StaffEntity>> {
        // Destructures all six cache parameters by position, so their order must match the
        // component order of the toCache result.
        val (page, pageSize, orderBy, isAscending, locationId, types) = params.toCache()

        val countFallback = cacheStaffService.countFindStaff(orderBy,
                isAscending,
                locationId,
                types)

        return cacheStaffService.findStaff(
                page,
                pageSize,
                orderBy,
                isAscending,
                locationId,
                types
            )
            .subscribeOn(Schedulers.io())
            .flatMapMaybe {
                // Any stale page clears the entire staff table and completes empty, which the
                // null-source branch of findStaff turns into a network fetch.
                if (it.isStale(3, staffCacheExpiry)) {
                    cacheStaffService.purgeStaff()
                    Maybe.empty<List<CachedStaff>>()
                } else {
                    Maybe.just(it)
                }
            }.map { staff ->
                staff.map { it.toStaffDomain() }
            }.flatMap { staff ->
                // The total comes from the separate count query, not from the page itself
                countFallback.map { PageEntity(it, staff) }
            }
            .toObservable()
    }

    private fun findStaffNetwork(params: EmployeeSearchCriteria,
                                 skipCache: Boolean): Observable<PageEntity<StaffEntity>> {
        // The request is mapped from the search criteria once and sent as a single page query.
        val findEmployeesRequest = params.toRemote()
        return remoteStaffService.findEmployees(findEmployeesRequest)
            .subscribeOn(Schedulers.io())
            .map { it.toWrapper() }
            .map { employeesPage ->
                employeesPage.results.mapNotNull { employee ->
                    employee.toStaffEmployee() }.toList().let { staffEmployees ->
                    if (!skipCache) {
                        // Skipped for RemoteSkipCaching, leaving the cache untouched while the
                        // page is still returned.
                        cacheStaffService.storeStaff(staffEmployees)
                    }
                    PageEntity(employeesPage.totalResultCount, staffEmployees)
                }
            }
            .toObservable()
    }

    override fun getStaff(source: Source, employeeId: Long): Observable<StaffEntity> {
        return if (source is Source.Network) getStaffNetwork(employeeId) else getStaffCache(employeeId)
    }

    private fun getStaffNetwork(employeeId: Long): Observable<StaffEntity> {

        // The remote lookup takes the id as a string.
        return remoteStaffService.getEmployee(employeeId.toString())
            .subscribeOn(Schedulers.io())
            .map { requireNotNull(it.toStaffEmployee()) }
            .map { it.also { cacheStaffService.storeStaff(it) } }
            .toObservable()
    }

    private fun getStaffCache(employeeId: Long): Observable<StaffEntity> {
        return cacheStaffService.getStaff(employeeId)
            .subscribeOn(Schedulers.io())
            .flatMapMaybe {
                // Uses the same 3-unit threshold as the staff lists; purgeStaff takes no id, so a
                // stale single row clears every cached staff member and the Observable completes
                // empty.
                if (it.isStale(3, staffCacheExpiry)) {
                    cacheStaffService.purgeStaff()
                    Maybe.empty<CachedStaff>()
                } else {
                    Maybe.just(it)
                }
            }.map { it.toStaffDomain() }
            .toObservable()
    }

    override fun countCategoryOptions(source: Source?, locationId: Long): Observable<Int> {
        // An explicit source picks one path; with a null source a cached count of 0 is treated as
        // missing data and replaced by the network count.
        return source?.let {
            when (it) {
                is Source.Cache -> countCategoryOptionsCache(locationId)
                is Source.Network -> countCategoryOptionsNetwork(locationId)
            }
        } ?: countCategoryOptionsCache(locationId).flatMap {
            if (it == 0) countCategoryOptionsNetwork(locationId) else Observable.just(it)
        }
    }

    private fun countCategoryOptionsCache(locationId: Long): Observable<Int> {
        return cacheCategoryOptionService.countCategories(locationId).toObservable()
    }

    private fun countCategoryOptionsNetwork(locationId: Long): Observable<Int> {
        // Counts the returned lookup options without storing them, so a network count does not
        // fill the category cache.
        return remoteTreatmentService.getTreatmentCategories(
            locationId.toString(),
            "",
            true,
            false,
            true
        )
            .flatMap { Single.just(it.lookupOptions?.size ?: 0) }
            .toObservable()
    }
}
