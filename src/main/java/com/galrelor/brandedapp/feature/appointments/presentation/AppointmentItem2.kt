package com.galrelor.brandedapp.feature.appointments.presentation

import java.io.Serializable

/**
 * One booked service row of an appointment card; a null staff hides the staff name and photo.
 */
data class AppointmentItem2(
    val id: Long,
    val name: String,
    val isBookable: Boolean,
    val staff: RebookStatusDetails?
) : Serializable
