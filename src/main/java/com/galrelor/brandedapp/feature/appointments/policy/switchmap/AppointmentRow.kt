/*
 * Wraps an appointment and its cancellation status into one view, passing the row's last-position
 * flag and clock through to the appointment mapping.
 */
package com.galrelor.brandedapp.feature.appointments.policy.switchmap

import com.galrelor.brandedapp.feature.appointments.model.AppointmentWithCancellationStatusEntity
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentWithCancellationInfoView
import org.threeten.bp.OffsetDateTime

fun AppointmentWithCancellationStatusEntity.toPresentation(
    isLast: Boolean,
    now: OffsetDateTime = OffsetDateTime.now()
) = AppointmentWithCancellationInfoView(
    appointmentView = appointmentEntity.toAppointmentPresentation(isLast = isLast, now = now),
    cancellationInfoView = appointmentCancellationStatusEntity.toPresentation()
)
