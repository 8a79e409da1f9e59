/*
 * Kinds of staff, each with a fixed numeric code: scheduled is 1, freelancer is 2.
 */
package com.galrelor.brandedapp.feature.staff.domain.model

enum class StaffType(val value: Long) {
    SCHEDULED(1),
    FREELANCER(2)
}
