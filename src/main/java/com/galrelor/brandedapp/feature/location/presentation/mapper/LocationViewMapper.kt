/*
 * A single entry point for turning domain locations into list rows and states into section
 * headers. Both map functions only delegate to the toListPresentation and toPresentation
 * extensions, passing the optional user location through for the row's distance.
 */
package com.galrelor.brandedapp.feature.location.presentation.mapper

import com.galrelor.brandedapp.feature.location.domain.GeolocationEntity
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import com.galrelor.brandedapp.feature.location.domain.StateEntity
import com.galrelor.brandedapp.feature.location.presentation.CategoryLocationView
import com.galrelor.brandedapp.feature.location.presentation.LocationView

/**
 * Turns locations into the rows of the location lists, and states into their section headers.
 */
object LocationViewMapper {

    /**
     * The distance is filled in only when [userLocation] is given and the location has coordinates.
     */
    fun map(item: LocationEntity, userLocation: GeolocationEntity? = null): LocationView =
        item.toListPresentation(userLocation)

    /**
     * Section headers of the location lists, one per state.
     */
    object Category {
        // The header's text and fields come entirely from the state's toPresentation; no grouping
        // happens here.
        fun map(state: StateEntity): CategoryLocationView = state.toPresentation()
    }
}
