/*
 * Holds display data for one staff member; the last name stays private and is read only when
 * getFullName formats it with the first name.
 */
package com.galrelor.brandedapp.feature.staff.view

import com.galrelor.brandedapp.text.NameFormatter

class StaffMemberView(
        val memberId: Long,
        val firstName: String,
        private val lastName: String,
        val initials: String,
        val photoUrl: String,
        val description: String) {
    fun getFullName() = NameFormatter.getFullName(firstName, lastName)
    fun isDescriptionBlank() = description.isBlank()
}
