/*
 * Serves the ConfigurationRepository values by forwarding each getter to one ApiKeys accessor,
 * with no caching or change of values.
 */
package com.galrelor.brandedapp.core.config.impl

import com.galrelor.brandedapp.core.feature.config.domain.ConfigurationRepository
import com.galrelor.brandedapp.config.keys.ApiKeys

class ConfigurationServiceAdapter(
    private val configurationService: ApiKeys
) : ConfigurationRepository {

    override fun getServerUrl() = configurationService.firstShortKey()

    override fun getWebUrl() = configurationService.secondShortKey()

    override fun getApiKey() = configurationService.firstHexKey()

    /**
     * getClientId and getLocationGuid both read uuidKey, so they always return the same value.
     */
    override fun getClientId() = configurationService.uuidKey()

    override fun getAuthUrl() = configurationService.thirdShortKey()

    override fun getPrivacyUrl() = configurationService.fourthShortKey()

    override fun getTermsUrl() = configurationService.secondHexKey()

    override fun getLocationGuid() = configurationService.uuidKey()
}
