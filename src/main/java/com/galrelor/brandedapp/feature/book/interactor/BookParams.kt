/*
 * Derives the top-services and top-staff parameters from a book-data parameter, copying its
 * locationId and the matching limit.
 */
package com.galrelor.brandedapp.feature.book.interactor

import com.galrelor.brandedapp.feature.book.param.GetBookDataParam
import com.galrelor.brandedapp.feature.book.param.GetTopServicesParam
import com.galrelor.brandedapp.feature.book.param.GetTopStaffParam

fun GetBookDataParam.toTopServicesParam() = GetTopServicesParam(this.locationId, this.servicesLimit)
fun GetBookDataParam.toTopStaffParam() = GetTopStaffParam(locationId = locationId, limit = this.staffLimit)
