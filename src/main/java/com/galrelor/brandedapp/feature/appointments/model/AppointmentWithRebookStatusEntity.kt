/*
 * Pairs an appointment with its RebookStatus as one immutable value.
 */
package com.galrelor.brandedapp.feature.appointments.model

data class AppointmentWithRebookStatusEntity(
    val appointment: AppointmentEntity,
    val rebookStatus: RebookStatus
)
