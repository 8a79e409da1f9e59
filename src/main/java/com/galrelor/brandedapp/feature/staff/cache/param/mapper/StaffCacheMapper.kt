/*
 * Converts employee search criteria into staff cache parameters: only the first sort entry is
 * used, and the type filter is scheduled plus freelancer staff unless freelancers are excluded.
 */
package com.galrelor.brandedapp.feature.staff.cache.param.mapper

import com.galrelor.brandedapp.feature.staff.cache.param.FindStaffCacheParam
import com.galrelor.brandedapp.feature.staff.domain.model.StaffSortField
import com.galrelor.brandedapp.feature.staff.domain.model.StaffType
import com.galrelor.brandedapp.feature.staff.domain.paging.EmployeeSearchCriteria

fun EmployeeSearchCriteria.toCache(): FindStaffCacheParam {
	val sortOrder = this.sortOrder
	// A null or empty sortOrder falls back to rank. For example, [(LAST_NAME, false), (ID, true)]
	// gives last_name descending and ignores the ID entry.
	val orderBy = sortOrder?.firstOrNull()?.first?.let { toColumnName(it) } ?: "rank"
	val isAscending = sortOrder?.firstOrNull()?.second ?: true
	val types = mutableListOf(
		StaffType.SCHEDULED.value,
		StaffType.FREELANCER.value
	).apply {
		if (this@toCache.excludeFreelancers) {
			// Index 1 is FREELANCER only because of the list order above, so only SCHEDULED
			// remains.
			removeAt(1)
		}
	}
	return FindStaffCacheParam(
		page = page,
		pageSize = pageSize,
		orderBy = orderBy,
		isAscending = isAscending,
		locationId = locationId,
		types = types
	)
}

/**
 * The when has no else branch, so new fields need a column here.
 */
private fun toColumnName(field: StaffSortField): String = when (field) {
	StaffSortField.ID -> "employee_id"
	StaffSortField.FIRST_NAME -> "first_name"
	StaffSortField.LAST_NAME -> "last_name"
	StaffSortField.RANK -> "rank"
}
