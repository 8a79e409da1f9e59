/*
 * Maps a cached menu-item-type row to the domain entity. The seven arguments are passed by
 * position, so they must follow the constructor's parameter order.
 */
package com.galrelor.brandedapp.feature.splash.data.cache.mapper

import com.galrelor.brandedapp.feature.splash.data.cache.CachedMenuItemType
import com.galrelor.brandedapp.feature.splash.domain.MenuItemTypeEntity

fun CachedMenuItemType.toDomain() = MenuItemTypeEntity(locationId, services, products, series, giftCertificates, contracts, packages)
