/*
 * Chooses the next rebooking step from a rebook status, skipping the choice entirely when more
 * than one service is involved.
 */
package com.galrelor.brandedapp.feature.appointments.policy.switchmap

import com.galrelor.brandedapp.feature.appointments.model.RebookStatus
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentServiceStep

/**
 * With 2 services any status gives NONE; with 1 or 0 services the status decides.
 */
fun RebookStatus.toServiceAvailability(numberOfServices: Int) = if (numberOfServices > 1) {
    AppointmentServiceStep.NONE
} else when (this) {
    RebookStatus.PRICING_OPTION_SAME_STAFF -> AppointmentServiceStep.SERVICE_AVAILABILITY_SAME_STAFF
    RebookStatus.PRICING_OPTION_ALTERNATE_STAFF -> AppointmentServiceStep.SERVICE_AVAILABILITY_ANOTHER_STAFF
    RebookStatus.PRICING_OPTION_NEW_STAFF -> AppointmentServiceStep.SERVICE_AVAILABILITY_NEW_STAFF

    // Unselectable staff and absent staff both lead to plain service availability.
    RebookStatus.PRICING_OPTION_UNSELECTABLE_STAFF -> AppointmentServiceStep.SERVICE_AVAILABILITY

    RebookStatus.PRICING_OPTION_NO_STAFF -> AppointmentServiceStep.SERVICE_AVAILABILITY
    RebookStatus.UNAVAILABLE -> AppointmentServiceStep.SERVICE_MENU
}
