/*
 * Request to book a service for an account, optionally preselecting service and staff.
 */
package com.galrelor.brandedapp.feature.appointments.param

data class BookServiceParam(
    val accountName: String,
    val serviceId: Long? = null,
    val staffId: Long? = null,
    val selectStaff: Boolean = false,
)
