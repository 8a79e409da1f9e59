/*
 * Builds NavDirections for the global location navigation action; the private constructor leaves
 * only the companion factory.
 */
package com.galrelor.brandedapp

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galrelor.branded.bellusstudio.R

class MainNavigationDirections private constructor() {
    companion object {
        fun locationAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_location_nav)
    }
}
