/*
 * Writable side of the location selection, which stores a selection either by id and names or as
 * an entity and can clear it. It also tracks whether the chosen-location tooltip has been
 * consumed.
 */
package com.galrelor.brandedapp.feature.location.domain.service

import com.galrelor.brandedapp.feature.location.domain.LocationSelectionEntity

interface LocationSelectionStorage : LocationSelectionProvider {
    fun store(locationId: Long, accountName: String, locationName: String)
    fun store(locationSelection: LocationSelectionEntity)
    val hasConsumedLocationChosenTooltip: Boolean
    fun clearLocationSelection()
    fun consumeLocationChosenTooltip()

    /**
     * Empty companion, so extension functions can be declared on the type itself.
     */
    companion object
}
