/*
 * Exposes the navigation actions available from the location detail screen as static NavDirections
 * factories; the class itself cannot be instantiated.
 */
package com.galrelor.brandedapp.feature.location

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.SocialStaffNavDirections

class LocationDetailDirections private constructor() {
    public companion object {
        public fun actionToMap(): NavDirections = SocialStaffNavDirections.actionToMap()

        public fun actionToLocationList(): NavDirections = SocialStaffNavDirections.actionToLocationList()

        /**
         * This action carries no arguments, so wrapping its id in ActionOnlyNavDirections is
         * enough.
         */
        public fun actionToBusinessHours(): NavDirections =
            ActionOnlyNavDirections(R.id.action_locationDetailFragment_to_businessHoursFragment)
    }
}
