/*
 * Stores location visits through the shared base DAO and adds deletion of a single visit row.
 */
package com.galrelor.brandedapp.feature.location.cache.dao

import com.galrelor.brandedapp.core.data.cache.BaseDao
import com.galrelor.brandedapp.feature.location.data.cache.LocationAccess

/**
 * Visits of locations, one row per location id.
 */
abstract class LocationAccessDao : BaseDao<LocationAccess>() {
    abstract fun delete(locationAccess: LocationAccess)
}
