/*
 * Builds NavDirections for the global staff and social-media navigation actions; the private
 * constructor leaves only the companion factories.
 */
package com.galrelor.brandedapp

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galrelor.branded.bellusstudio.R

class LocationDetailNavDirections private constructor() {
    companion object {
        fun staffAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_staff_nav)

        fun socialMediaAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_social_media_nav)
    }
}
