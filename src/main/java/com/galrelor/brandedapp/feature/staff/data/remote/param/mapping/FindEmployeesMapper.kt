package com.galrelor.brandedapp.feature.staff.data.remote.param.mapping

import com.galrelor.brandedapp.core.data.remote.SortBy
import com.galrelor.brandedapp.feature.staff.data.remote.param.FindEmployeesRequest
import com.galrelor.brandedapp.feature.staff.domain.model.StaffSortField
import com.galrelor.brandedapp.feature.staff.domain.paging.EmployeeSearchCriteria

/**
 * Maps paging criteria to the employee search request. Paging is always requested, and the
 * location id is narrowed to Int, so values beyond Int range wrap.
 */
fun EmployeeSearchCriteria.toRemote(): FindEmployeesRequest {
    return FindEmployeesRequest(
        usePaging = true,
        // The remote page index is one-based
        pageNumber = this.page + 1,
        pageSize = this.pageSize,
        sortBy = this.toSortBy(),
        onlyIncludeActiveEmployees = this.isActiveOnly,
        ignoreFreelancers = this.excludeFreelancers,
        locationId = this.locationId.toInt(),
        treatmentId = this.serviceId
    )
}

/**
 * Returns null when no sort was given or when none of the fields has a remote name, so an empty
 * list is never sent.
 */
fun EmployeeSearchCriteria.toSortBy(): List<SortBy>? {
    val sortBys = this.sortOrder

    return if (sortBys == null) null
    else sortBys.mapNotNull { createSortBy(it.first, it.second) }.ifEmpty { null }
}

/**
 * Fields without a remote column name yield null and are dropped by the caller.
 */
private fun createSortBy(field: StaffSortField, ascending: Boolean): SortBy? {
    // Sort direction: 0 when ascending, 1 otherwise
    val order = if (ascending) 0 else 1

    return when (field) {
        StaffSortField.ID -> SortBy("Id", order)
        StaffSortField.FIRST_NAME -> SortBy("FirstName", order)
        StaffSortField.LAST_NAME -> SortBy("LastName", order)
        else -> null
    }
}
