package com.galrelor.brandedapp.feature.staff.data.cache.mapper

import com.galrelor.brandedapp.core.model.fromCode
import com.galrelor.brandedapp.feature.staff.data.cache.StaffEntity
import com.galrelor.brandedapp.feature.staff.domain.model.StaffMember
import com.galrelor.brandedapp.feature.staff.domain.model.StaffType

/**
 * Maps a cached staff row to the domain model. Only the exact type code 1 becomes SCHEDULED, so
 * unknown codes become FREELANCER.
 */
fun StaffEntity.toDomain(): StaffMember {
    return StaffMember(
        id = this.id,
        name = this.name,
        imageUrl = this.imageUrl,
        description = this.description,
        // Type code 1 marks scheduled staff, anything else is a freelancer
        type = if (this.staffTypeCode == 1L) StaffType.SCHEDULED else StaffType.FREELANCER,
        rating = this.rating,
        sortOrder = this.sortOrder,
        isActive = this.isActive,
        gender = fromCode(this.genderCode)
    )
}
