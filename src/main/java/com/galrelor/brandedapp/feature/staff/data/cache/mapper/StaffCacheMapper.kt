package com.galrelor.brandedapp.feature.staff.data.cache.mapper

import com.galrelor.brandedapp.feature.staff.data.cache.StaffEntity
import com.galrelor.brandedapp.feature.staff.domain.model.StaffMember

fun StaffMember.toCache(): StaffEntity {
    return StaffEntity(
        id = this.id,
        name = this.name,
        imageUrl = this.imageUrl,
        description = this.description,
        staffTypeCode = this.type.value,
        rating = this.rating,
        sortOrder = this.sortOrder,
        isActive = this.isActive,
        genderCode = this.gender.code
    )
}
