package com.galrelor.brandedapp.feature.staff.data.remote.param

import com.squareup.moshi.JsonClass

import com.galrelor.brandedapp.core.data.remote.SortBy

/**
 * Body of the employees search; pageNumber is one-based and treatmentId narrows the search to staff
 * who perform that treatment.
 */
@JsonClass(generateAdapter = true)
class FindEmployeesRequest(
    val usePaging: Boolean,
    val pageNumber: Int,
    val pageSize: Int,
    val sortBy: List<SortBy>?,
    val ignoreFreelancers: Boolean,
    val onlyIncludeActiveEmployees: Boolean,
    val treatmentId: Int?,
    val locationId: Int?
)
