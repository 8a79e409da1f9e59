/*
 * A closed set of staff choices for a booked service. A concrete staff member carries its own id
 * and photo, while the three preference rows have a fixed id computed by a getter.
 */
package com.galrelor.brandedapp.feature.appointments.presentation

import java.io.Serializable

/**
 * The staff shown for a booked service: a concrete staff member, or a gender preference row with
 * its fixed id (-20 male, -30 female, -10 any).
 */
sealed class RebookStatusDetails : Serializable {
    abstract val id: Long
    abstract val name: String
    abstract val isSelected: Boolean

    /**
     * True when there is no photo to show; the preference rows always show their icon.
     */
    open val hidePhoto: Boolean
        get() = false

    data class StaffMember(
        override val id: Long,
        override val name: String,
        val initials: String,
        val imageUrl: String,
        override val isSelected: Boolean
    ) : RebookStatusDetails() {
        /**
         * A blank URL, such as an empty one or one of only spaces, counts as no photo.
         */
        override val hidePhoto: Boolean
            get() = imageUrl.isBlank()
    }

    /**
     * id is a getter and not a constructor property, so equals, hashCode and copy of the
     * preference rows depend only on name and isSelected.
     */
    data class MaleStaff(
        override val name: String,
        override val isSelected: Boolean
    ) : RebookStatusDetails() {
        override val id: Long
            get() = -20L
    }

    data class FemaleStaff(
        override val name: String,
        override val isSelected: Boolean
    ) : RebookStatusDetails() {
        override val id: Long
            get() = -30L
    }

    data class AnyStaff(
        override val name: String,
        override val isSelected: Boolean
    ) : RebookStatusDetails() {
        override val id: Long
            get() = -10L
    }
}
