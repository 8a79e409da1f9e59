/*
 * A location and result count for a top-staff query; toFindStaffParam turns it into a search.
 */
package com.galrelor.brandedapp.feature.book.param

data class GetTopStaffParam(
    val locationId: Long,
    val limit: Int
)
