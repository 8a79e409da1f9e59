package com.galrelor.brandedapp.core.location.interactor

import com.galrelor.brandedapp.core.location.mode.contract.LocationModeReader
import com.galrelor.brandedapp.core.feature.config.domain.service.LocationModeStorage
import com.galrelor.brandedapp.core.location.mode.model.LocationMode
import com.galrelor.brandedapp.core.model.interactor.Interactor

class GetLocationMode(
    private val locationModeStorage: LocationModeStorage
) : Interactor<Unit, LocationMode>, LocationModeReader {

    /**
     * Each field is read separately from storage, so the three values come from three independent
     * reads.
     */
    override fun execute(param: Unit?): LocationMode {
        return LocationMode(
            isSingleLocation = locationModeStorage.isSingleLocation(),
            locationId = locationModeStorage.getFirstLocationId(),
            accountId = locationModeStorage.getFirstLocationAccountName()
        )
    }

    /**
     * Reads only the flag, without loading the location id or account name.
     */
    override fun isSingleLocation(): Boolean = locationModeStorage.isSingleLocation()
}
