/*
 * A location and how many top services to request for it.
 */
package com.galrelor.brandedapp.feature.book.param

data class GetTopServicesParam(
    val locationId: Long,
    val limit: Int
)
