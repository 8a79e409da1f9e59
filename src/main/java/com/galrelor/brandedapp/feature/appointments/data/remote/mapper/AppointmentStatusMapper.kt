/*
 * Maps the numeric id of a remote appointment status to AppointmentStatus2. A null status, or any
 * id outside 1 to 9, yields UNKNOWN instead of throwing.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.mapper

import com.galrelor.brandedapp.feature.appointments.data.remote.AppointmentStatus
import com.galrelor.brandedapp.feature.appointments.model.AppointmentStatus2

fun toDomain(status: AppointmentStatus?): AppointmentStatus2 {
    if (status == null) {
        return AppointmentStatus2.UNKNOWN
    }
    // For example, id 6 gives CANCELLED, while 0 or 10 gives UNKNOWN.
    return when (status.id) {
        1L -> AppointmentStatus2.INCOMPLETE
        2L -> AppointmentStatus2.BOOKED
        3L -> AppointmentStatus2.CONFIRMED
        4L -> AppointmentStatus2.GUEST_CHECKED_IN
        5L -> AppointmentStatus2.PAID_COMPLETE
        6L -> AppointmentStatus2.CANCELLED
        7L -> AppointmentStatus2.NO_SHOW
        8L -> AppointmentStatus2.SERVICE_COMPLETED
        9L -> AppointmentStatus2.GUEST_CHECKED_OUT
        else -> AppointmentStatus2.UNKNOWN
    }
}
