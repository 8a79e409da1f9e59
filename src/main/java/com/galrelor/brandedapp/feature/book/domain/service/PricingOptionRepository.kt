/*
 * Declares one lookup that returns pricing options for the given parameters as an observable
 * stream of pages, optionally from a specific source.
 */
package com.galrelor.brandedapp.feature.book.domain.service

import com.galrelor.brandedapp.core.model.PageEntity
import com.galrelor.brandedapp.core.source.Source
import com.galrelor.brandedapp.feature.book.category.PricingOptionEntity
import com.galrelor.brandedapp.feature.book.param.FindPricingOptionParam
import io.reactivex.Observable

/**
 * Provides methods to interact with PricingOption repository
 */
interface PricingOptionRepository {

    fun findPricingOptions(source: Source? = null, params: FindPricingOptionParam): Observable<PageEntity<PricingOptionEntity>>

    companion object {
    }
}
