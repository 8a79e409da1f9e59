package com.galrelor.brandedapp.core.location.mode.contract

/**
 * Write contract for updating the app location mode.
 */
interface LocationModeWriter : LocationModeReader {
    /**
     * Sets the mode together with the first location's id and account name in one call.
     */
    fun setLocationMode(singleLocation: Boolean, firstLocationId: Long, firstLocationAccountName: String)
}
