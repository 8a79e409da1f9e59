/*
 * Builds the profile URL with UrlFactory.buildWebUrl from the account name alone. A null param or
 * a null account name throws IllegalArgumentException instead of returning a URL, so callers must
 * have the name first.
 */
package com.galrelor.brandedapp.feature.more.domain.interactor

import com.galrelor.brandedapp.core.model.interactor.Interactor
import com.galrelor.brandedapp.feature.more.domain.param.GetEditAccountParam
import com.galrelor.brandedapp.feature.web.domain.UrlFactory
import okhttp3.HttpUrl

/**
 * The account profile page of a cf2 account, whose name the param carries.
 */
class GetEditAccountUrl(private val cf2Repository: UrlFactory) : Interactor<GetEditAccountParam, HttpUrl> {

    override fun execute(param: GetEditAccountParam?): HttpUrl =
        param?.accountName?.let { cf2Repository.buildWebUrl(it) } ?: throw IllegalArgumentException("Account name is missing")
}
