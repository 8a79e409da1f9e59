package com.galrelor.brandedapp.feature.staff.domain.paging

import com.galrelor.brandedapp.feature.staff.domain.model.StaffSortField

/**
 * Paging, sort and filter inputs for a staff search; page is zero-based, and serviceId narrows the
 * search to staff who perform that service.
 */
data class EmployeeSearchCriteria(
    val page: Int = 0,
    val pageSize: Int = 0,
    val sortOrder: List<Pair<StaffSortField, Boolean>>? = null,
    val locationId: Long,
    val excludeFreelancers: Boolean = false,
    val isActiveOnly: Boolean = true,
    val serviceId: Int? = null
)
