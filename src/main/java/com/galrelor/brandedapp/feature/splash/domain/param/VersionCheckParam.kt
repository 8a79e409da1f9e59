package com.galrelor.brandedapp.feature.splash.domain.param

/**
 * The app version to check.
 */
data class VersionCheckParam(val version: String)
