package com.galrelor.brandedapp.feature.staff.domain.paging

import com.galrelor.brandedapp.feature.staff.domain.model.StaffSortKey

/**
 * Paging and sort inputs for the pricing options of one staff member at one location; page is
 * zero-based.
 */
data class FindStaffPricingOptionRequest(
    val page: Int,
    val pageSize: Int,
    val staffId: Long,
    val locationId: Long,
    val orderBy: List<Pair<StaffSortKey, Boolean>>? = null
)
