/*
 * Holds the navigation action from the booking screen to the staff graph as argument-free
 * NavDirections.
 */
package com.galrelor.brandedapp.feature.book

import com.galrelor.branded.bellusstudio.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class BookFragmentDirections {

    companion object {
        fun toStaffNav(): NavDirections = ActionOnlyNavDirections(R.id.action_bookFragment_to_staff_nav)
    }

}
