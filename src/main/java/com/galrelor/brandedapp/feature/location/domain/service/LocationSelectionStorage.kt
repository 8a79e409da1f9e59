package com.galrelor.brandedapp.feature.location.domain.service

interface LocationSelectionStorage : LocationSelectionProvider {
    /**
     * Stores all three values together, so id, account and name stay consistent.
     */
    fun store(locationId: Long, accountName: String, locationName: String)
    fun clearLocationSelection()
    fun consumeLocationChosenTooltip()

    companion object
}
