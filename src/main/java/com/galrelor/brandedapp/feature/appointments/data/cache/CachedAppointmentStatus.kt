/*
 * Converts the stored appointment status numbers 0 to 9 into constants and back. Any other number
 * is read as UNKNOWN rather than rejected.
 */
package com.galrelor.brandedapp.feature.appointments.data.cache

enum class CachedAppointmentStatus(val id: Int) {
    UNKNOWN(0),
    INCOMPLETE(1),
    BOOKED(2),
    CONFIRMED(3),
    GUEST_CHECKED_IN(4),
    PAID_COMPLETE(5),
    CANCELLED(6),
    NO_SHOW(7),
    SERVICE_COMPLETED(8),
    GUEST_CHECKED_OUT(9);

    companion object {
        /**
         * A corrupt or newer id does not throw. For example, fromId(12) returns UNKNOWN.
         */
        fun fromId(id: Int) = when (id) {
            0 -> UNKNOWN
            1 -> INCOMPLETE
            2 -> BOOKED
            3 -> CONFIRMED
            4 -> GUEST_CHECKED_IN
            5 -> PAID_COMPLETE
            6 -> CANCELLED
            7 -> NO_SHOW
            8 -> SERVICE_COMPLETED
            9 -> GUEST_CHECKED_OUT
            else -> UNKNOWN
        }
    }
}
