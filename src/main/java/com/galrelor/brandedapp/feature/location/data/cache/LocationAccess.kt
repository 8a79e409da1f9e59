package com.galrelor.brandedapp.feature.location.data.cache

import com.galrelor.brandedapp.core.data.cache.BaseCacheModel

/**
 * Row of the `location_access` table: when a location was last opened, in epoch milliseconds.
 */
class LocationAccess(
    val locationId: Long,
    val lastAccessed: Long
) : BaseCacheModel()
