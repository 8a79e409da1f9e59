/*
 * Rebuilds a domain staff member from its cached entity, the reverse of toStaffCache: the type is
 * decided from its stored id, and the gender comes from fromCode.
 */
package com.galrelor.brandedapp.feature.staff.data.cache.mapper

import com.galrelor.brandedapp.core.model.fromCode
import com.galrelor.brandedapp.feature.staff.data.cache.StaffEntity
import com.galrelor.brandedapp.feature.staff.domain.model.StaffMember
import com.galrelor.brandedapp.feature.staff.domain.model.StaffType

/**
 * A cache round trip keeps the names, photo, profile, rank and ids as stored; the type is reduced
 * to two cases.
 */
fun StaffEntity.toStaffDomain(): StaffMember {
    return StaffMember(
        id = this.employeeId,
        locationId = this.locationId,
        firstName = this.firstName,
        lastName = this.lastName,
        // Type code 1 marks scheduled staff, anything else is a freelancer
        type = if (this.typeId == 1L) StaffType.SCHEDULED else StaffType.FREELANCER,
        photoUrl = this.photoUrl,
        profileDescription = this.profileDescription,
        rank = this.rank,
        gender = fromCode(this.genderId)
    )
}
