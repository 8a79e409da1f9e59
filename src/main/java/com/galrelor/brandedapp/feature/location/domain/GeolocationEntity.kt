/*
 * Holds a latitude and longitude in degrees, orders points field by field, and measures
 * great-circle distance. distanceTo runs the haversine formula on a sphere of radius 6372.8 km,
 * then converts the kilometers to the requested unit.
 */
package com.galrelor.brandedapp.feature.location.domain

data class GeolocationEntity(
    val latitude: Double,
    val longitude: Double
) : Comparable<GeolocationEntity> {
    /**
     * Orders by latitude, then longitude, so it is zero for equal points only.
     */
    override fun compareTo(other: GeolocationEntity): Int {
        return compareValuesBy(this, other, GeolocationEntity::latitude, GeolocationEntity::longitude)
    }

    fun distanceTo(geolocation: GeolocationEntity, unit: DistanceUnit): Double {
        val km =
            haversineKm(geolocation.latitude, geolocation.longitude, latitude, longitude)

        return when (unit) {
            // This goes through KILOMETERS.toMiles, so 100 km becomes about 62.14 miles.
            DistanceUnit.MILES -> DistanceUnit.KILOMETERS.toMiles(km)
            DistanceUnit.KILOMETERS -> km
            DistanceUnit.METERS -> km * 1000.0
        }
    }

    private fun haversineKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val r = 6372.8 // Earth radius in km

        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val lat1Rad = Math.toRadians(lat1)
        val lat2Rad = Math.toRadians(lat2)

        val a = Math.pow(Math.sin(dLat / 2), 2.0) +
                Math.pow(Math.sin(dLon / 2), 2.0) * Math.cos(lat1Rad) * Math.cos(lat2Rad)
        // c is the central angle in radians. For example, two points one degree of latitude apart
        // give dLat ≈ 0.017453 and c ≈ 0.017453, so the result is about 111.2 km.
        val c = 2 * Math.asin(Math.sqrt(a))
        return r * c
    }
}
