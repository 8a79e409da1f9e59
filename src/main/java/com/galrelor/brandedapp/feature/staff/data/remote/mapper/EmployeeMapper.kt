/*
 * Converts a nullable remote employee into a domain staff member. It yields null when the record,
 * its id or its location id is missing. Every other absent field gets a default.
 */
package com.galrelor.brandedapp.feature.staff.data.remote.mapper

import com.galrelor.brandedapp.core.data.remote.mapper.toDomain
import com.galrelor.brandedapp.core.model.Gender2
import com.galrelor.brandedapp.feature.staff.data.remote.Employee
import com.galrelor.brandedapp.feature.staff.domain.model.StaffMember
import com.galrelor.brandedapp.feature.staff.domain.model.StaffType

/**
 * Maps this [Employee] to a [StaffMember].
 * */
fun Employee?.toStaffEmployee(): StaffMember? =
    this?.run {
        val staffId = id ?: return@run null
        val staffLocationId = locationId ?: return@run null
        val firstName = firstName ?: ""
        val lastName = lastName ?: ""
        // Only type 1 maps to SCHEDULED; null or any other value becomes FREELANCER.
        val type = if (this.type == 1) StaffType.SCHEDULED else StaffType.FREELANCER
        val photoUrl = photo ?: ""
        val title = profileDescription ?: ""
        // A missing rank becomes Integer.MAX_VALUE, so that member sorts after any ranked one.
        val sortOrder = rank ?: Integer.MAX_VALUE
        val gender = gender?.toDomain() ?: Gender2.OTHER

        StaffMember(
            id = staffId.toLong(),
            locationId = staffLocationId.toLong(),
            firstName,
            lastName,
            type,
            photoUrl,
            title,
            sortOrder,
            gender
        )
    }
