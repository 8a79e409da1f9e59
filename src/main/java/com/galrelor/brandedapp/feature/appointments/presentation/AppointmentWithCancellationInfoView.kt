/*
 * Pairs an appointment view with its CancellationStatus as one value.
 */
package com.galrelor.brandedapp.feature.appointments.presentation

data class AppointmentWithCancellationInfoView(val appointmentView: AppointmentView, val cancellationInfoView: CancellationStatus)
