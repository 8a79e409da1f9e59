/*
 * Converts the stored gender-preference numbers 0 to 3 into constants and back, and fromId throws
 * IllegalArgumentException for any other id.
 */
package com.galrelor.brandedapp.feature.appointments.data.cache

enum class CachedAppointmentGenderPreference (val id: Long) {
    SPECIFIC(0),
    ANY(1),
    ANY_MALE(2),
    ANY_FEMALE(3);

    companion object {
        fun fromId(id: Long): CachedAppointmentGenderPreference = when (id) {
            0L -> SPECIFIC
            1L -> ANY
            2L -> ANY_MALE
            3L -> ANY_FEMALE
            else -> throw IllegalArgumentException("Invalid id: $id")
        }
    }
}
