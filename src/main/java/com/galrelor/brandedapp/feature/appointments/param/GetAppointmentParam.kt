/*
 * Identifies one appointment by id, with an opt-in cache bypass.
 */
package com.galrelor.brandedapp.feature.appointments.param

data class GetAppointmentParam(
    val id: Long,
    val skipCache: Boolean = false
)
