/*
 * Status values an AppointmentEntity can hold, from UNKNOWN and INCOMPLETE through check-out,
 * cancellation and no-show.
 */
package com.galrelor.brandedapp.feature.appointments.model

enum class AppointmentStatus2 {
    UNKNOWN,
    INCOMPLETE,
    BOOKED,
    CONFIRMED,
    GUEST_CHECKED_IN,
    PAID_COMPLETE,
    CANCELLED,
    NO_SHOW,
    SERVICE_COMPLETED,
    GUEST_CHECKED_OUT
}
