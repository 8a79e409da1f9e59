package com.galrelor.brandedapp.feature.book.data.remote.param.mapper

import com.galrelor.brandedapp.core.data.remote.SortBy
import com.galrelor.brandedapp.feature.book.category.OptionField
import com.galrelor.brandedapp.feature.book.param.FindPricingOptionParam
import com.galrelor.brandedapp.feature.book.data.remote.param.FindTreatmentsRequest

/**
 * Converts a [FindPricingOptionParam] into a [FindTreatmentsRequest] for
 * the treatments API, mapping sort fields and pagination. The page index is
 * shifted to be 1-based and paging is always on.
 */
fun FindPricingOptionParam.toRemote(): FindTreatmentsRequest {
    // Page is shifted by one, so a 0-based page 0 is sent as page 1; locationId is narrowed with
    // toInt(), so the value must fit an Int.
    return FindTreatmentsRequest(
        locationId = locationId.toInt(),
        usePaging = true,
        pageNumber = page + 1,
        pageSize = pageSize,
        sortBy = toSortBy(),
    )
}

/**
 * Maps each sort field and direction pair onto a remote [SortBy]
 * ("ID", "Name" or "CategoryName"). Returns `null` when no sort
 * criteria are provided.
 */
fun FindPricingOptionParam.toSortBy(): List<SortBy>? = sortBy?.map { sortBy ->
    toSortOption(
        sortBy.first,
        sortBy.second
    )
}

private fun toSortOption(field: OptionField, ascending: Boolean): SortBy {
    // Direction code is 0 for ascending and 1 for descending; the strings below are the field
    // names the request sends.
    val directionCode = if (ascending) 0 else 1

    // The when is exhaustive over OptionField, so adding a field fails compilation until it gets a
    // mapping here.
    return when (field) {
        OptionField.ID -> SortBy("ID", directionCode)
        OptionField.NAME -> SortBy("Name", directionCode)
        OptionField.CATEGORY_NAME -> SortBy("CategoryName", directionCode)
    }
}
