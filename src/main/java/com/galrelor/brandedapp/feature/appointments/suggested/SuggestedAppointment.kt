/*
 * A suggested appointment takes one of three forms. PastAppointment and UpcomingAppointment each
 * pair an AppointmentEntity with location booking settings, and NoAppointmentHistory carries
 * nothing.
 */
package com.galrelor.brandedapp.feature.appointments.suggested

import com.galrelor.brandedapp.feature.appointments.model.AppointmentEntity
import com.galrelor.brandedapp.feature.splash.domain.LocationBookingSettingsEntity

sealed class SuggestedAppointment{
    data class PastAppointment(val appointmentEntity: AppointmentEntity, val locationBookingSettingsEntity: LocationBookingSettingsEntity) : SuggestedAppointment()
    data class UpcomingAppointment(val appointmentEntity: AppointmentEntity, val locationBookingSettingsEntity: LocationBookingSettingsEntity) : SuggestedAppointment()
    /**
     * A singleton object, so every use shares one instance and carries no fields.
     */
    object NoAppointmentHistory : SuggestedAppointment()
}
