package com.galrelor.brandedapp.feature.staff.domain.model

import com.galrelor.brandedapp.core.model.Gender2

/**
 * A staff member at one location; profileDescription is the bio shown on the about page and rank
 * orders staff lists.
 */
data class StaffMember(
    val id: Long,
    val locationId: Long,
    val firstName: String,
    val lastName: String,
    val type: StaffType,
    val photoUrl: String,
    val profileDescription: String,
    val rank: Int,
    val gender: Gender2
)
