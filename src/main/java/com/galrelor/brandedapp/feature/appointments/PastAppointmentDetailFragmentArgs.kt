/*
 * Carries the appointment id for the past appointment detail screen in a Bundle under the key
 * appointmentId. toBundle writes and fromBundle reads the same key, so a round trip keeps the id.
 */
package com.galrelor.brandedapp.feature.appointments

import android.os.Bundle
import androidx.navigation.NavArgs

data class PastAppointmentDetailFragmentArgs(
    val appointmentId: Long
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("appointmentId", appointmentId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PastAppointmentDetailFragmentArgs {
            bundle.classLoader = PastAppointmentDetailFragmentArgs::class.java.classLoader
            // The id is required; the graph declares no default for it.
            if (!bundle.containsKey("appointmentId")) {
                throw IllegalArgumentException("Required argument \"appointmentId\" is missing and does not have an android:defaultValue")
            }
            // The key is known to exist at this point, so getLong cannot fall back to its default
            // of 0.
            return PastAppointmentDetailFragmentArgs(bundle.getLong("appointmentId"))
        }
    }
}
