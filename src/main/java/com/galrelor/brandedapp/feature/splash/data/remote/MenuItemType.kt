package com.galrelor.brandedapp.feature.splash.data.remote

import com.squareup.moshi.JsonClass

/**
 * Menu item types one location offers, as the API sends them; any field may be missing.
 */
@JsonClass(generateAdapter = true)
data class MenuItemType(
    val locationId: Int?,
    val services: Boolean?,
    val products: Boolean?,
    val series: Boolean?,
    val giftCertificates: Boolean?,
    val memberships: Boolean?,
    val packages: Boolean?
)
