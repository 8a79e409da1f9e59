/*
 * Builds NavDirections for leaving the appointments list toward the past or upcoming detail
 * screen. Each companion factory wraps the appointment id in a private data class that reports its
 * own action id. That class also packs the id into an argument Bundle, so callers only see
 * NavDirections and hand it to a NavController. Being data classes, two directions with the same
 * id compare equal.
 */
package com.galrelor.brandedapp.feature.appointments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galrelor.branded.bellusstudio.R

class YourAppointmentsFragmentDirections private constructor() {
  private data class ActionAppointmentsFragmentToPastAppointmentDetailFragment(
    public val appointmentId: Long
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_appointmentsFragment_to_pastAppointmentDetailFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      // The detail destination reads the id under this key, so the key must match the argument
      // name it declares.
      result.putLong("appointmentId", this.appointmentId)
      return result
    }
  }

  private data class ActionAppointmentsFragmentToUpcomingAppointmentDetailFragment(
    public val appointmentId: Long
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_appointmentsFragment_to_upcomingAppointmentDetailFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      // Uses the same key as the past-detail action, so both detail screens read the id the same
      // way.
      result.putLong("appointmentId", this.appointmentId)
      return result
    }
  }

  public companion object {
    public fun toPastAppointmentDetail(appointmentId: Long): NavDirections =
        ActionAppointmentsFragmentToPastAppointmentDetailFragment(appointmentId)

    public fun toUpcomingAppointmentDetail(appointmentId: Long): NavDirections =
        ActionAppointmentsFragmentToUpcomingAppointmentDetailFragment(appointmentId)
  }
}
