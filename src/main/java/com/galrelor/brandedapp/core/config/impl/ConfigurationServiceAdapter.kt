package com.galrelor.brandedapp.core.config.impl

import com.galrelor.brandedapp.core.feature.config.domain.ConfigurationRepository
import com.galrelor.brandedapp.config.keys.ApiKeys

/**
 * Exposes ApiKeys values through the ConfigurationRepository contract by plain delegation, with no
 * caching or transformation.
 */
class ConfigurationServiceAdapter(
    private val configurationService: ApiKeys
) : ConfigurationRepository {

    override fun getServerUrl() = configurationService.getServerUrl()

    override fun getWebUrl() = configurationService.getWebUrl()

    override fun getApiKey() = configurationService.getApiKey()

    override fun getClientId() = configurationService.getClientId()

    override fun getAuthUrl() = configurationService.getAuthUrl()

    override fun getPrivacyUrl() = configurationService.getPrivacyUrl()

    override fun getTermsUrl() = configurationService.getTermsUrl()
}
