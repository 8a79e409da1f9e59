package com.galrelor.brandedapp.feature.splash.data.remote

import com.squareup.moshi.JsonClass

/**
 * Version check reply, as the API sends it; any field may be missing.
 */
@JsonClass(generateAdapter = true)
data class VersionCheck(
    val allowAccess: Boolean?,
    val updateAvailable: Boolean?,
    val title: String?,
    val body: String?,
    val url: String?
)
