package com.galrelor.brandedapp.feature.appointments.presentation

/**
 * Shared shape of appointment items; a null staff means no staff details.
 */
interface AppointmentItem {
    val id:Long?
    val location: LocationDetails
    val staff: RebookStatusDetails?
    /** The service booked again; null when there is none. */
    val pricingOptionId: Long?
}
