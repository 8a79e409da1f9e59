/*
 * Staff members and a more-available flag; the defaults give an empty list and false.
 */
package com.galrelor.brandedapp.feature.book.staffparam.data

import com.galrelor.brandedapp.feature.staff.domain.model.StaffMember

data class TopStaff(
    val staffList: List<StaffMember> = emptyList(),
    val moreStaffAvailable: Boolean = false
)
