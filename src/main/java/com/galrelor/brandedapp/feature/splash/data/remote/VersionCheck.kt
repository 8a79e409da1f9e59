package com.galrelor.brandedapp.feature.splash.data.remote

/**
 * Version check reply, as the API sends it; any field may be missing.
 */
data class VersionCheck(
    val allowAccess: Boolean?,
    val updateAvailable: Boolean?,
    val title: String?,
    val body: String?,
    val url: String?
)
