/*
 * Interactor that loads social media accounts for a source from the repository. With no parameter,
 * it uses the configured brand id. When a non-brand source yields an empty list, it retries with
 * the brand id.
 */
package com.galrelor.brandedapp.feature.social.domain.interactor

import com.galrelor.brandedapp.core.domain.interactor.CoroutineInteractor
import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.core.source.Source
import com.galrelor.brandedapp.core.feature.config.domain.ConfigurationRepository
import com.galrelor.brandedapp.feature.social.domain.SocialMediaEntity
import com.galrelor.brandedapp.feature.social.domain.param.GetSocialMediaAccountsParam
import com.galrelor.brandedapp.feature.social.domain.repository.SocialMediaRepository
import io.reactivex.Observable

class GetSocialMediaAccounts(
    private val socialMediaRepository: SocialMediaRepository,
    private val configurationRepository: ConfigurationRepository
) : ObservableInteractor<GetSocialMediaAccountsParam, List<SocialMediaEntity>>,
    CoroutineInteractor<GetSocialMediaAccountsParam, List<SocialMediaEntity>> {

    override fun execute(param: GetSocialMediaAccountsParam?) = param
        ?.let { socialMediaAccounts(param) }
        ?: socialMediaAccounts(GetSocialMediaAccountsParam(configurationRepository.brandId))

    // Falls back to the brand's accounts when the requested source has none
    fun socialMediaAccounts(param: GetSocialMediaAccountsParam): Observable<List<SocialMediaEntity>> = socialMediaRepository
        .getSocialMediaAccounts(if(param.forceRefresh) Source.Remote else null, param.sourceId)
        .flatMap {
            // The retry copies the param, so it keeps forceRefresh. Its sourceId equals brandId,
            // so an empty brand list is emitted rather than retried again. For example, source
            // "L1" with no accounts leads to querying brand "B", and B's list is emitted even if
            // it is empty.
            if (it.isEmpty() && param.sourceId != configurationRepository.brandId) {
                socialMediaAccounts(param.copy(sourceId = configurationRepository.brandId))
            } else {
                Observable.just(it)
            }
        }
}
