/*
 * Builds initials and full names from trimmed names.
 */
package com.galrelor.brandedapp.text

object NameFormatter {

    fun getInitials(firstName: String, lastName: String): String {
        return firstName.trim().initial() + lastName.trim().initial()
    }

    fun getFullName(firstName: String, lastName: String): String {
        // The outer trim drops the joining space when one part is blank: ("Ann", " ") gives "Ann".
        return "${firstName.trim()} ${lastName.trim()}".trim()
    }
}
