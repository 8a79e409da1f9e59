/*
 * Pairs an appointment with the CancellationType that applies to it.
 */
package com.galrelor.brandedapp.feature.appointments.model

data class AppointmentWithCancellationStatusEntity(
    val appointmentEntity: AppointmentEntity,
    val appointmentCancellationStatusEntity: CancellationType
)
