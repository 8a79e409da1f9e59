/*
 * Converts a remote menu item type record into its domain entity, requiring a location ID and
 * treating each absent category flag as enabled.
 */
package com.galrelor.brandedapp.feature.splash.data.remote.mapper

import com.galrelor.brandedapp.feature.splash.data.remote.MenuItemType
import com.galrelor.brandedapp.feature.splash.domain.MenuItemTypeEntity

fun MenuItemType.toDomain(): MenuItemTypeEntity {
    // A null locationId throws instead of producing a placeholder ID, and memberships maps onto
    // contracts.
    return MenuItemTypeEntity(
        locationId = locationId?.toLong() ?: throw IllegalStateException("No viable LocationId found"),
        services = services ?: true,
        products = products ?: true,
        series = series ?: true,
        giftCertificates = giftCertificates ?: true,
        contracts = memberships ?: true,
        packages = packages ?: true
    )
}
