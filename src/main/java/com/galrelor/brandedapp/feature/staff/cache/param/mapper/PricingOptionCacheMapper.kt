/*
 * Converts a pricing-option paging request into cache parameters by swapping each sort key for its
 * column name and keeping its direction.
 */
package com.galrelor.brandedapp.feature.staff.cache.param.mapper

import com.galrelor.brandedapp.feature.staff.cache.param.FindStaffPricingOptionCacheParam
import com.galrelor.brandedapp.feature.staff.domain.model.StaffSortKey
import com.galrelor.brandedapp.feature.staff.domain.paging.FindStaffPricingOptionRequest
import kotlin.Pair

fun FindStaffPricingOptionRequest.toCache(): FindStaffPricingOptionCacheParam {
	// A null orderBy gives an empty list, and the order of the entries is kept.
	val orderBy = orderBy?.map { toOrderByPair(it.first, it.second) } ?: listOf()
	return FindStaffPricingOptionCacheParam(
		page = page,
		pageSize = pageSize,
		locationId = locationId,
		staffId = staffId,
		orderBy = orderBy
	)
}

private fun toOrderByPair(key: StaffSortKey, ascending: Boolean): Pair<String, Boolean> {
	// The when has no else branch, so a new StaffSortKey value must be given a column here.
	return when (key) {
		StaffSortKey.ID -> Pair("pricing_option_id", ascending)
		StaffSortKey.NAME -> Pair("name", ascending)
		StaffSortKey.CATEGORY_NAME -> Pair("category_name", ascending)
	}
}
