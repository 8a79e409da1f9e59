/*
 * Factories for the NavDirections of two global actions that take no arguments; each call returns
 * a new ActionOnlyNavDirections for an action id in the Bellus Studio R class.
 */
package com.galrelor.brandedapp

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galrelor.branded.bellusstudio.R

/**
 * Not instantiable; use the companion factories for the global actions that open the location
 * chooser, on its map or on its list.
 */
class SocialStaffNavDirections private constructor() {
    companion object {
        fun actionToMap(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_map)

        fun actionToLocationList(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_location_list)
    }
}
