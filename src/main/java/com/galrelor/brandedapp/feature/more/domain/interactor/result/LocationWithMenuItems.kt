/*
 * Holds one zipped result; location is nullable because the first-location stream is typed to
 * allow null.
 */
package com.galrelor.brandedapp.feature.more.domain.interactor.result

import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import com.galrelor.brandedapp.feature.splash.domain.MenuItemTypeEntity

data class LocationWithMenuItems(val location: LocationEntity?, val menuItems: MenuItemTypeEntity)
