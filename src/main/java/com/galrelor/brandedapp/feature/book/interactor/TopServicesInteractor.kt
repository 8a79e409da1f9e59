/*
 * Loads a location's top services as one pricing-option page, rejects a location with no options
 * at all and trims the page to the requested limit. The repository stream passes through
 * EmptyServiceFilter, which can turn it into an error, and then through TopServicesMapper, which
 * builds TopServices from each page. The mapper holds the param, so the same limit drives both the
 * trimming and the more-available flag.
 */
package com.galrelor.brandedapp.feature.book.interactor

import com.galrelor.brandedapp.core.model.PageEntity
import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.feature.book.category.PricingOptionEntity
import com.galrelor.brandedapp.feature.book.staffparam.error.BookFlowException
import com.galrelor.brandedapp.feature.book.staffparam.data.TopServices
import com.galrelor.brandedapp.feature.book.param.GetTopServicesParam
import com.galrelor.brandedapp.feature.book.domain.service.PricingOptionRepository
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Loads top services available at specified [GetTopServicesParam.locationId]
 */
class TopServicesInteractor(private val pricingOptionsRepository: PricingOptionRepository) : ObservableInteractor<GetTopServicesParam, TopServices> {

    /**
     * A null param yields an IllegalArgumentException error and the repository is not queried.
     */
    override fun execute(param: GetTopServicesParam?): Observable<TopServices> =
            param?.let { findTopServices(it) } ?: Observable.error(IllegalArgumentException())

    private fun findTopServices(param: GetTopServicesParam): Observable<TopServices> =
            pricingOptionsRepository.findPricingOptions(params = param.toFindPricingOptionParam())
                    .flatMap(EmptyServiceFilter())
                    .map(TopServicesMapper(param))

    /**
     * Emits a [BookFlowException] with message "No services exist." if the [PageEntity.totalResultCount]
     * equals to zero, otherwise passes the page on
     */
    private class EmptyServiceFilter : Function<PageEntity<PricingOptionEntity>, Observable<PageEntity<PricingOptionEntity>>> {

        override fun apply(t: PageEntity<PricingOptionEntity>): Observable<PageEntity<PricingOptionEntity>> =
                rejectEmptyServices(t)

        private fun rejectEmptyServices(page: PageEntity<PricingOptionEntity>): Observable<PageEntity<PricingOptionEntity>> =
                if (page.totalResultCount == 0)
                    // The check reads totalResultCount, not the results list, so an empty page
                    // with a nonzero total still passes through.
                    Observable.error(BookFlowException("No services exist."))
                else Observable.just(page)
    }

    private class TopServicesMapper(private val param: GetTopServicesParam) : Function<PageEntity<PricingOptionEntity>, TopServices> {

        /**
         * With limit 5 and totalResultCount 12, the first 5 results are kept and
         * moreServicesAvailable is true; with a total of 5, all results are kept and the flag is
         * false.
         */
        override fun apply(t: PageEntity<PricingOptionEntity>): TopServices = toTopServices(t)

        /**
         * [TopServices.moreServicesAvailable] is true if [PageEntity.totalResultCount] is greater than [GetTopServicesParam.limit]
         *
         * Takes the first [GetTopServicesParam.limit] results of [page] and creates [TopServices]
         */
        private fun toTopServices(page: PageEntity<PricingOptionEntity>): TopServices =
                TopServices(services = page.results.take(param.limit),
                        moreServicesAvailable = page.totalResultCount > param.limit)
    }
}
