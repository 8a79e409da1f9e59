/*
 * Named steps of service selection and availability, plus NONE; no data attached.
 */
package com.galrelor.brandedapp.feature.appointments.presentation

enum class AppointmentServiceStep {
    SERVICE_MENU,
    SERVICE_AVAILABILITY,
    SERVICE_AVAILABILITY_ANOTHER_STAFF,
    SERVICE_AVAILABILITY_NEW_STAFF,
    SERVICE_AVAILABILITY_SAME_STAFF,
    NONE
}
