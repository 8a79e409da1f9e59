/*
 * Converts a domain staff member into its cache entity, storing the staff type as its value and
 * the gender as its code.
 */
package com.galrelor.brandedapp.feature.staff.data.cache.mapper

import com.galrelor.brandedapp.feature.staff.data.cache.StaffEntity
import com.galrelor.brandedapp.feature.staff.domain.model.StaffMember

fun StaffMember.toStaffCache(): StaffEntity {
    // When this row is read back, only type value 1 maps to SCHEDULED, so any other stored value
    // comes back as FREELANCER.
    return StaffEntity(
        employeeId = this.id,
        locationId = this.locationId,
        firstName = this.firstName,
        lastName = this.lastName,
        typeId = this.type.value,
        photoUrl = this.photoUrl,
        profileDescription = this.profileDescription,
        rank = this.rank,
        genderId = this.gender.code
    )
}
