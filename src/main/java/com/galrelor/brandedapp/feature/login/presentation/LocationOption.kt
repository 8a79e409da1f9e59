/*
 * Pairs a location id with a display name, so any code that calls toString shows the name, while
 * equality requires both fields to match.
 */
package com.galrelor.brandedapp.feature.login.presentation

class LocationOption(
    private val locationId: Long,
    val locationName: String
) {
    override fun toString(): String = locationName

    /**
     * Two options with the same name but different ids stay distinct.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is LocationOption
                && locationId == other.locationId
                && locationName == other.locationName
    }

    override fun hashCode(): Int {
        var result = locationId.hashCode()
        result = 31 * result + locationName.hashCode()
        return result
    }
}
