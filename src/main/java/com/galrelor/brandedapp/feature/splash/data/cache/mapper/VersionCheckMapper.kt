/*
 * Rebuilds a version-check domain entity from its cache row, turning stored empty strings back
 * into nulls.
 */
package com.galrelor.brandedapp.feature.splash.data.cache.mapper

import com.galrelor.brandedapp.feature.splash.data.cache.CachedVersionCheck
import com.galrelor.brandedapp.feature.splash.domain.VersionCheckEntity
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * A storeUrl that is empty or not a valid URL becomes null through toHttpUrlOrNull, and an empty
 * title or message also becomes null.
 */
fun CachedVersionCheck.toDomain() = VersionCheckEntity(
        version = version,
        allowUse = allowUse,
        updateAvailable = updateAvailable,
        storeUrl = storeUrl.toHttpUrlOrNull(),
        title = title.takeIf { it.isNotEmpty() },
        message = message.takeIf { it.isNotEmpty() })
