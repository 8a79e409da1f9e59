/*
 * Copies the request with a new page and page size, keeping its staff, location and ordering; the
 * arguments are positional, so they follow the constructor order.
 */
package com.galrelor.brandedapp.feature.staff.domain.paging

fun FindStaffPricingOptionRequest.withPage(page: Int, pageSize: Int): FindStaffPricingOptionRequest {
    return FindStaffPricingOptionRequest(
        page,
        pageSize,
        staffId,
        locationId,
        orderBy
    )
}
