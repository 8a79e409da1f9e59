package com.galrelor.brandedapp.feature.staff.data.remote.param.mapping

import com.galrelor.brandedapp.core.data.remote.SortBy
import com.galrelor.brandedapp.feature.book.data.remote.param.FindTreatmentsRequest
import com.galrelor.brandedapp.feature.staff.domain.model.StaffSortKey
import com.galrelor.brandedapp.feature.staff.domain.paging.FindStaffPricingOptionRequest

/**
 * Maps paging criteria to the treatments request. Location and staff ids are narrowed to Int, and
 * paging is always on.
 */
fun FindStaffPricingOptionRequest.toRemote(): FindTreatmentsRequest {
    return FindTreatmentsRequest(
        locationId = this.locationId.toInt(),
        employeeId = this.staffId.toInt(),
        usePaging = true,
        // The remote page index is one-based
        pageNumber = this.page + 1,
        pageSize = this.pageSize,
        sortBy = this.toSortBy(),
    )
}

fun FindStaffPricingOptionRequest.toSortBy(): List<SortBy>? {
    val sortBys = this.orderBy

    // Unlike the employee mapper, an empty input list stays empty rather than becoming null.
    return sortBys?.map { createSortBy(it.first, it.second) }
}

/**
 * The when is exhaustive, so every key maps to a column. Adding a key to StaffSortKey forces a new
 * branch here.
 */
private fun createSortBy(field: StaffSortKey, ascending: Boolean): SortBy {
    // Sort direction: 0 when ascending, 1 otherwise
    val order = if (ascending) 0 else 1

    return when (field) {
        StaffSortKey.ID -> SortBy("ID", order)
        StaffSortKey.NAME -> SortBy("Name", order)
        StaffSortKey.CATEGORY_NAME -> SortBy("CategoryName", order)
    }
}
