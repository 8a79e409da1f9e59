/*
 * Flattens a version-check entity into its cache row, storing an absent URL, title or message as
 * an empty string.
 */
package com.galrelor.brandedapp.feature.splash.data.cache.mapper

import com.galrelor.brandedapp.feature.splash.data.cache.CachedVersionCheck
import com.galrelor.brandedapp.feature.splash.domain.VersionCheckEntity

fun VersionCheckEntity.toCache() = CachedVersionCheck(
        version = version,
        allowUse = allowUse,
        updateAvailable = updateAvailable,
        storeUrl = storeUrl?.toString() ?: "",
        title = title ?: "",
        message = message ?: "")
