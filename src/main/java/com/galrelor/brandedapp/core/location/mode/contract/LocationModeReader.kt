package com.galrelor.brandedapp.core.location.mode.contract

/**
 * Read-only contract for reading the location mode state.
 */
interface LocationModeReader {
    /**
     * A single flag plus the first location's id and account name; readers see the mode and that
     * location together.
     */
    val isSingleLocation: Boolean
    val firstLocationId: Long
    val firstLocationAccountName: String
}
