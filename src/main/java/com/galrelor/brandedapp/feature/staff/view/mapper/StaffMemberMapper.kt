/*
 * Maps a domain staff member to its view model, working out the initials from first and last name
 * once, at mapping time.
 */
package com.galrelor.brandedapp.feature.staff.view.mapper

import com.galrelor.brandedapp.text.NameFormatter
import com.galrelor.brandedapp.feature.staff.domain.model.StaffMember
import com.galrelor.brandedapp.feature.staff.view.StaffMemberView

fun StaffMember.toStaffMemberView(): StaffMemberView = StaffMemberView(
        id,
        firstName,
        lastName,
        NameFormatter.getInitials(firstName, lastName),
        photoUrl,
        profileDescription
)
