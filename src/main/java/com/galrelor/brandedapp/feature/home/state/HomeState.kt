/*
 * The home screen's states: logged out, no appointment, a suggested past appointment, or an
 * upcoming appointment.
 */
package com.galrelor.brandedapp.feature.home.state

import com.galrelor.brandedapp.feature.appointments.suggested.SuggestedAppointment
import com.galrelor.brandedapp.feature.appointments.suggested.SuggestedAppointment.UpcomingAppointment

sealed class HomeState {

    object LoggedOut: HomeState()

    object NoAppointmentAvailable: HomeState()

    /**
     * Only the PastAppointment subtype fits here, while UpcomingAppointmentAvailable takes an
     * UpcomingAppointment.
     */
    data class SuggestedAppointmentAvailable(val suggestedAppointment: SuggestedAppointment.PastAppointment) : HomeState()

    data class UpcomingAppointmentAvailable(val nextAppointment: UpcomingAppointment) : HomeState()
}
