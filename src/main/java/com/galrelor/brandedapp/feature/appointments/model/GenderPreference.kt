/*
 * Staff gender preference choices held by each appointment pricing option.
 */
package com.galrelor.brandedapp.feature.appointments.model

enum class GenderPreference {
    MALE,
    FEMALE,
    ANY,
    STAFF_MEMBER
}
