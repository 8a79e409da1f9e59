/*
 * Carries the startingTab navigation argument, writing it into a Bundle and reading it back under
 * the key "startingTab", which defaults to 0.
 */
package com.galrelor.brandedapp.feature.appointments

import android.os.Bundle
import androidx.navigation.NavArgs

data class YourAppointmentsFragmentArgs(
    val startingTab: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("startingTab", startingTab)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): YourAppointmentsFragmentArgs {
            // The class loader is set on the bundle before anything is read from it.
            bundle.classLoader = YourAppointmentsFragmentArgs::class.java.classLoader
            return YourAppointmentsFragmentArgs(
                if (bundle.containsKey("startingTab")) {
                    bundle.getInt("startingTab")
                } else {
                    0
                }
            )
        }
    }
}
