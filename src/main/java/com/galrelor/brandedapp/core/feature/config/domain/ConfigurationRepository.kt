/*
 * Implementations supply the string getters. groupId and brandId default to getLocationGuid(), so
 * overriding getLocationGuid alone changes all three unless those properties are also overridden.
 */
package com.galrelor.brandedapp.core.feature.config.domain

/**
 * Read-only access to the app's configured keys and addresses.
 */
interface ConfigurationRepository {

    fun getServerUrl(): String

    fun getWebUrl(): String

    fun getApiKey(): String

    fun getClientId(): String

    fun getAuthUrl(): String

    fun getPrivacyUrl(): String

    fun getTermsUrl(): String

    /**
     * The guid of the location group this app is configured for.
     */
    fun getLocationGuid(): String

    /**
     * The location group the group endpoints are asked for: the group of [getLocationGuid].
     */
    val groupId: String
        get() = getLocationGuid()

    /**
     * The brand whose own accounts (e.g. social media) are shown; it is the same location group.
     */
    val brandId: String
        get() = getLocationGuid()
}
