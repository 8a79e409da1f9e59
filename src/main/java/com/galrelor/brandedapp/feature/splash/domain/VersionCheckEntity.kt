/*
 * Domain result of a version check, where null fields mean the value is absent.
 */
package com.galrelor.brandedapp.feature.splash.domain

import okhttp3.HttpUrl

data class VersionCheckEntity(val version: String, val allowUse: Boolean, val updateAvailable: Boolean,
        val storeUrl: HttpUrl?, val title: String?, val message: String?)
