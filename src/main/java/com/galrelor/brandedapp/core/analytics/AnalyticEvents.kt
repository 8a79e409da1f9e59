/*
 * Maps home menu items and permission results to the fixed event labels sent to analytics loggers.
 */
package com.galrelor.brandedapp.core.analytics

import android.content.pm.PackageManager
import com.galrelor.brandedapp.feature.home.state.HomeMenuItem
import com.galrelor.brandedapp.feature.home.state.HomeMenuType

/**
 * The when has no else branch, so every HomeMenuType value needs its own label here or the code
 * stops compiling.
 */
fun HomeMenuItem.toAnalyticEvent(): String =
    when (type) {
        HomeMenuType.LOCATIONS -> "tap locations"
        HomeMenuType.APPOINTMENTS -> "tap appointments"
        HomeMenuType.SERVICES -> "tap book"
        HomeMenuType.STAFF -> "tap our team"
        HomeMenuType.BUY -> "tap buy"
        HomeMenuType.BUY_SERIES -> "tap buy series"
        HomeMenuType.BUY_GIFT_CERTIFICATES -> "tap buy certificate"
        HomeMenuType.FOLLOW_US -> "tap social"
    }

/**
 * Only PERMISSION_GRANTED gives "allow"; any other result, such as PERMISSION_DENIED, gives
 * "deny".
 */
fun Int.toPermissionLabel(): String =
    when (this) {
        PackageManager.PERMISSION_GRANTED -> "allow"
        else -> "deny"
    }
