/*
 * Maps the two flags of a buy option to one of three strings read from the URL factory, or to
 * null.
 */
package com.galrelor.brandedapp.feature.more.domain.interactor

import com.galrelor.brandedapp.core.model.interactor.Interactor
import com.galrelor.brandedapp.feature.more.domain.param.BuyOptionPathSegmentsParam
import com.galrelor.brandedapp.feature.web.domain.UrlFactory

/**
 * Returns an url of selected buy option
 */
class GetBuyOptionUrl(private val cf2Repository: UrlFactory):
    Interactor<BuyOptionPathSegmentsParam, String?> {

    override fun execute(param: BuyOptionPathSegmentsParam?): String? {
        return param?.let {
            // Both flags must be tested first, or the series branch would take that case; both
            // false, like a null param, gives null.
            when {
                it.series && it.giftCard -> cf2Repository.host
                it.series -> cf2Repository.scheme
                it.giftCard -> cf2Repository.userAgent
                else -> null
            }
        }
    }
}
