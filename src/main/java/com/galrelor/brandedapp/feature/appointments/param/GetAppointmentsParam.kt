/*
 * Paged appointment query with an active filter, a time bound whose side beforeFromEndDate picks,
 * and sort fields with flags.
 */
package com.galrelor.brandedapp.feature.appointments.param

import com.galrelor.brandedapp.feature.appointments.model.AppointmentSortField
import org.threeten.bp.OffsetDateTime

data class GetAppointmentsParam(
    val page: Int,
    val pageSize: Int = 20,
    val onlyActive: Boolean,
    val fromEndDate: OffsetDateTime,
    val beforeFromEndDate: Boolean,
    val sortBy: List<Pair<AppointmentSortField, Boolean>>,
    val skipCache: Boolean = false
) {
    /**
     * This empty companion lets extension functions be declared on the companion.
     */
    companion object
}
