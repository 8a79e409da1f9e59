/*
 * Holds paging, sort column and direction, location and staff type ids.
 */
package com.galrelor.brandedapp.feature.staff.cache.param

data class FindStaffCacheParam(
	val page: Int,
	val pageSize: Int,
	val orderBy: String,
	val isAscending: Boolean,
	val locationId: Long,
	val types: List<Long>
)
