/*
 * Sort keys that GetLocations turns into comparisons of location fields.
 */
package com.galrelor.brandedapp.feature.location.domain

/**
 * Fields a location list can be ordered by.
 */
enum class LocationFilter {
    ID,
    NAME,
    COUNTRY,
    STATE
}
