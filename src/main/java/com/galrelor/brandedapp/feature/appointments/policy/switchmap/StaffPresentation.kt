/*
 * Renders a staff member as one of four display variants chosen by gender preference. Only the
 * staff-member variant carries the id, initials and photo. The other variants carry the trimmed
 * first name and a selection flag matched against a fixed id.
 */
package com.galrelor.brandedapp.feature.appointments.policy.switchmap

import com.galrelor.brandedapp.feature.appointments.model.GenderPreference
import com.galrelor.brandedapp.feature.appointments.presentation.RebookStatusDetails
import com.galrelor.brandedapp.feature.staff.domain.StaffMember
import com.galrelor.brandedapp.text.NameFormatter

// The gender preference options are selected by fixed ids: -20 male, -30 female, -10 any
internal fun StaffMember.toPresentation(
    selectedId: Long,
    genderPreference: GenderPreference
): RebookStatusDetails {
    // Initials are computed for every preference, though only the staff-member variant uses them.
    val initials = NameFormatter.getInitials(firstName, lastName)
    val shortenedName = firstName.trim()
    return when (genderPreference) {
        GenderPreference.STAFF_MEMBER -> {
            RebookStatusDetails.StaffMember(
                id = id,
                name = shortenedName,
                initials = initials,
                imageUrl = photoUrl,
                isSelected = selectedId == id
            )
        }
        GenderPreference.MALE -> {
            RebookStatusDetails.MaleStaff(
                name = shortenedName,
                isSelected = selectedId == -20L
            )
        }
        GenderPreference.FEMALE -> {
            RebookStatusDetails.FemaleStaff(
                name = shortenedName,
                isSelected = selectedId == -30L
            )
        }
        GenderPreference.ANY -> {
            RebookStatusDetails.AnyStaff(
                name = shortenedName,
                isSelected = selectedId == -10L
            )
        }
    }
}
