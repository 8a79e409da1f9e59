/*
 * Turns a top-staff request into an employee search criteria query.
 */
package com.galrelor.brandedapp.feature.book.interactor

import com.galrelor.brandedapp.feature.book.param.GetTopStaffParam
import com.galrelor.brandedapp.feature.staff.domain.paging.EmployeeSearchCriteria

/**
 * Always asks for page 0, with the page size taken from limit.
 */
fun GetTopStaffParam.toFindStaffParam(): EmployeeSearchCriteria = EmployeeSearchCriteria(
    page = 0, pageSize = limit, locationId = locationId
)
