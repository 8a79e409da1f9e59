/*
 * Turns the server's version-check answer into a domain entity, pairing it with the caller's
 * version string and parsing the store link.
 */
package com.galrelor.brandedapp.feature.splash.data.remote.mapper

import com.galrelor.brandedapp.feature.splash.data.remote.VersionCheck
import com.galrelor.brandedapp.feature.splash.domain.VersionCheckEntity
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

fun VersionCheck.toDomain(version: String): VersionCheckEntity {
    // Only allowAccess is required and throws when null; updateAvailable defaults to false, and a
    // missing or unparseable url gives a null storeUrl.
    return VersionCheckEntity(
        version = version,
        allowUse = allowAccess ?: throw IllegalArgumentException("No suitable value found for allow_access"),
        updateAvailable = updateAvailable ?: false,
        storeUrl = url?.toHttpUrlOrNull(),
        title = title,
        message = body
    )
}
