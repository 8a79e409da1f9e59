/*
 * Reads the stored location mode into a LocationMode value. It also forwards the
 * LocationModeReader members to the same storage object it reads from.
 */
package com.galrelor.brandedapp.core.location.interactor

import com.galrelor.brandedapp.core.location.mode.contract.LocationModeReader
import com.galrelor.brandedapp.core.location.mode.contract.LocationModeWriter
import com.galrelor.brandedapp.core.location.mode.model.LocationMode
import com.galrelor.brandedapp.core.model.interactor.Interactor

class GetLocationMode(
    private val locationModeStorage: LocationModeWriter
) : Interactor<Unit, LocationMode>, LocationModeReader by locationModeStorage {

    /**
     * Builds a new snapshot from the storage on each call, so it shows the values stored at that
     * moment.
     */
    override fun execute(param: Unit?): LocationMode {
        return LocationMode(
            isSingleLocation = locationModeStorage.isSingleLocation,
            firstLocationId = locationModeStorage.firstLocationId,
            firstLocationAccountName = locationModeStorage.firstLocationAccountName
        )
    }

    /**
     * Reads storage on every access rather than keeping a copy.
     */
    override val isSingleLocation: Boolean get() = locationModeStorage.isSingleLocation
}
