package com.galrelor.brandedapp.feature.appointments.param

fun GetAppointmentsParam.withCustomerId(customerId: String) = GetCustomerAppointmentsParam(customerId, this)

// Converts a skip/size offset into a page index of the given size.
fun GetAppointmentsParam.withSkipTop(skip: Int, size: Int) =
    copy(page = (skip+size)/size -1, pageSize = size)
