/*
 * Holds paging, location and staff ids, plus ordered column-name and ascending-flag pairs.
 */
package com.galrelor.brandedapp.feature.staff.cache.param

import kotlin.Pair

data class FindStaffPricingOptionCacheParam(
	val page: Int,
	val pageSize: Int,
	val locationId: Long,
	val staffId: Long,
	val orderBy: List<Pair<String, Boolean>>
)
