/*
 * Callback for choosing a location from a list, either by item or by row.
 */
package com.galrelor.brandedapp.feature.location

import com.galrelor.brandedapp.feature.location.presentation.LocationView

interface OnLocationSelectedListener {
    fun onLocationSelected(item: LocationView)
    /**
     * By default a row selection ignores the position and is reported as a plain location
     * selection.
     */
    fun onRowSelected(item: LocationView, position: Int) = onLocationSelected(item)
}
