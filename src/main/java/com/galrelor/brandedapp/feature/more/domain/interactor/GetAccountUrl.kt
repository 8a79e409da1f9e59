package com.galrelor.brandedapp.feature.more.domain.interactor

import com.galrelor.brandedapp.core.model.interactor.Interactor
import com.galrelor.brandedapp.feature.more.domain.param.GetEditAccountParam
import com.galrelor.brandedapp.feature.web.domain.UrlFactory
import okhttp3.HttpUrl

/**
 * Builds an url based on an cf2 account name, passed by params
 */
class GetAccountUrl(private val cf2Repository: UrlFactory): Interactor<GetEditAccountParam, HttpUrl> {

    override fun execute(param: GetEditAccountParam?): HttpUrl {
        // A null param or a null accountName throws.
        return param?.accountName?.let { cf2Repository.buildUrl(it) }?: throw IllegalArgumentException("Account name is missing")
    }
}
