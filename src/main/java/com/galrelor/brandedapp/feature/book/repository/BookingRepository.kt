/*
 * Answers pricing-option page queries from the Room cache, the treatment search API or both,
 * depending on the Source asked for. The network path maps the response to domain options, writes
 * categories and then options to the cache unless skipping is asked, and hands back only the
 * bookable ones. The cache path reads one page of bookable rows, drops the whole cache when that
 * page is stale, and pairs the rows with a separate count query. With no source the two are
 * chained: the cache first, then the network when the cache gives nothing.
 */
package com.galrelor.brandedapp.feature.book.repository

import com.galrelor.brandedapp.core.data.cache.isStale
import com.galrelor.brandedapp.core.model.PageEntity
import com.galrelor.brandedapp.core.source.Source
import com.galrelor.brandedapp.feature.book.cache.JoinPricingOption
import com.galrelor.brandedapp.feature.book.cache.dao.PricingOptionCategoryDao
import com.galrelor.brandedapp.feature.book.cache.dao.PricingOptionDao
import com.galrelor.brandedapp.feature.book.cache.mapper.toDomain
import com.galrelor.brandedapp.feature.book.cache.query.orderby.toCache
import com.galrelor.brandedapp.feature.book.category.PricingOptionEntity
import com.galrelor.brandedapp.feature.book.category.extractCategories
import com.galrelor.brandedapp.feature.book.data.remote.TreatmentService
import com.galrelor.brandedapp.feature.book.data.remote.mapping.toDomain
import com.galrelor.brandedapp.feature.book.data.remote.param.mapper.toRemote
import com.galrelor.brandedapp.feature.book.domain.service.PricingOptionRepository
import com.galrelor.brandedapp.feature.book.param.FindPricingOptionParam
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * [PricingOptionRepository] backed by the treatment search of the API and the pricing option
 * cache. Only online-bookable options are given, from the network as from the cache; the total
 * counts all of the location's options on both, so whether more exist reads the same from either.
 */
class BookingRepository(
    private val treatmentService: TreatmentService,
    private val pricingOptionDao: PricingOptionDao,
    private val pricingOptionCategoryDao: PricingOptionCategoryDao
) : PricingOptionRepository {

    /**
     * Without a source the cache is read first; an empty page falls back to the network.
     */
    override fun findPricingOptions(
        source: Source?,
        params: FindPricingOptionParam
    ): Observable<PageEntity<PricingOptionEntity>> =
        when (source) {
            is Source.Network -> findPricingOptionsNetwork(params, source == Source.RemoteSkipCaching)
            is Source.Cache -> findPricingOptionsCache(params)
            // A stale purge and an empty table both end here as an empty page, which sends the
            // query to the network and refills the cache.
            null -> findPricingOptionsCache(params)
                .defaultIfEmpty(PageEntity(0, emptyList()))
                .flatMap {
                    if (it.results.isEmpty()) findPricingOptionsNetwork(params, false) else Observable.just(it)
                }
        }

    private fun findPricingOptionsCache(params: FindPricingOptionParam): Observable<PageEntity<PricingOptionEntity>> {
        val cacheParam = params.toCache()

        // The total adds the online-bookable and non-bookable counts, so it counts every option of
        // the location. For example, 9 bookable plus 3 not gives 12, the same total the network
        // reports.
        val count = pricingOptionDao.countFindPricingOptions(cacheParam.orderBy, cacheParam.locationId, true)
            .zipWith(pricingOptionDao.countFindPricingOptions(cacheParam.orderBy, cacheParam.locationId, false), BiFunction { online: Int, offline: Int -> online + offline })

        // The offset is page times page size, so page 2 of size 10 starts at row 20. The last
        // argument keeps rows to bookable ones, and firstElement takes only the query's first
        // emission as a Maybe.
        return pricingOptionDao.findPricingOptions(
                cacheParam.page * cacheParam.pageSize,
                cacheParam.pageSize,
                cacheParam.orderBy,
                cacheParam.locationId,
                true
            )
            .firstElement()
            .subscribeOn(Schedulers.io())
            .flatMap {
                // A stale page purges pricing options and categories and yields empty, so the
                // caller never sees outdated services.
                if (it.map { row -> row.pricingOption }.isStale(1, CACHE_EXPIRY)) {
                    pricingOptionDao.purgePricingOptions()
                    pricingOptionCategoryDao.purgeCategories()
                    Maybe.empty<List<JoinPricingOption>>()
                } else {
                    Maybe.just(it)
                }
            }
            .map { options -> options.map { it.toDomain() } }
            .flatMap { options ->
                // The total comes from the separate count query, not from the page itself
                count.firstElement().map { PageEntity(it, options) }
            }
            .toObservable()
    }

    /**
     * skipCache is true only for Source.RemoteSkipCaching; the response is mapped the same way
     * either way.
     */
    private fun findPricingOptionsNetwork(
        params: FindPricingOptionParam,
        skipCache: Boolean
    ): Observable<PageEntity<PricingOptionEntity>> =
        treatmentService.searchTreatments(params.toRemote())
            .subscribeOn(Schedulers.io())
            .map { response ->
                val pricingOptions = response.treatments.orEmpty().map { it.toDomain(params.locationId) }
                // Every mapped option is cached, bookable or not, so the cache count query can
                // count both kinds.
                if (!skipCache) {
                    // Categories go first, since pricing options refer to them.
                    pricingOptionCategoryDao.storeCategories(params.locationId, pricingOptions.extractCategories())
                    pricingOptionDao.storePricingOptions(params.locationId, pricingOptions)
                }
                // With no totalResultsCount, the total falls back to the unfiltered size. For
                // example, 12 treatments of which 9 are bookable give a page of 9 with a total of
                // 12.
                PageEntity(response.totalResultsCount ?: pricingOptions.size, pricingOptions.filter { it.bookable })
            }
            .toObservable()

    companion object {
        // Passed to isStale with 1, so the cache age is judged in days.
        private val CACHE_EXPIRY = TimeUnit.DAYS
    }
}
