/*
 * Ties a general appointments query to the customer it is for.
 */
package com.galrelor.brandedapp.feature.appointments.param

data class GetCustomerAppointmentsParam(
    val customerId: String,
    val delegateParam: GetAppointmentsParam
)
