/*
 * Builds the navigation action from the staff list to the staff detail screen, carrying the chosen
 * staff id. Callers reach it only through the companion factory, because the outer constructor is
 * private.
 */
package com.galrelor.brandedapp.feature.staff

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galrelor.branded.bellusstudio.R

class StaffListFragmentDirections private constructor() {
  companion object {
    fun actionStaffListFragmentToStaffDetailFragment(staffId: Long): NavDirections =
        ActionStaffListFragmentToStaffDetailFragment(staffId)

    private class ActionStaffListFragmentToStaffDetailFragment(
      private val staffId: Long = -1
    ) : NavDirections {
      override fun getArguments(): Bundle {
        val result = Bundle()
        // The id is stored as a Long under "staff_id". The -1 default applies only when the class
        // is built without an id, which the factory never does.
        result.putLong("staff_id", this.staffId)
        return result
      }

      override fun getActionId(): Int =
          R.id.action_staffListFragment_to_staffDetailFragment

      // Two actions are equal when they share this exact class and staffId, and hashCode uses only
      // staffId so equal actions hash alike.
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ActionStaffListFragmentToStaffDetailFragment
        if (staffId != other.staffId) return false

        return true
      }

      override fun hashCode(): Int {
        return staffId.hashCode()
      }

      override fun toString(): String {
        return "ActionStaffListFragmentToStaffDetailFragment(staffId=$staffId)"
      }
    }
  }
}
