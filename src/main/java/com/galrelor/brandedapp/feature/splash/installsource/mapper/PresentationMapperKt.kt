/*
 * Copies a VersionCheckEntity into a VersionCheckView, turning the store URL into a string or
 * keeping null.
 */
package com.galrelor.brandedapp.feature.splash.installsource.mapper

import com.galrelor.brandedapp.feature.splash.domain.VersionCheckEntity
import com.galrelor.brandedapp.feature.splash.installsource.VersionCheckView

fun VersionCheckEntity.toPresentation() = VersionCheckView(allowUse, updateAvailable, storeUrl?.toString(), title, message)
