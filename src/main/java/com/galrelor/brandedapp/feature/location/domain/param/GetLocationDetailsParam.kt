/*
 * Bundles a location id with its account name into one request value.
 */
package com.galrelor.brandedapp.feature.location.domain.param

data class GetLocationDetailsParam(
        val locationId: Long,
        val accountName: String
)
