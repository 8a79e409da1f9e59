/*
 * Converts distances between miles, kilometers and meters using the factor 1.60934 kilometers per
 * mile.
 */
package com.galrelor.brandedapp.feature.location.domain

enum class DistanceUnit {
    MILES,
    KILOMETERS,
    METERS;

    fun toKilometers(value: Double): Double = when (this) {
        // For example, 5 miles gives 5 × 1.60934 = 8.0467 km.
        MILES -> value * 1.60934
        KILOMETERS -> value
        METERS -> value / 1000.0
    }

    fun toMiles(value: Double): Double = when (this) {
        MILES -> value
        KILOMETERS -> value / 1.60934
        METERS -> value / 1.60934 / 1000.0
    }

    companion object
}
