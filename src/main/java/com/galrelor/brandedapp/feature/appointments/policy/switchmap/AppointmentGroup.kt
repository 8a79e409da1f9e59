/*
 * Builds a presentation group from a past suggested appointment. It uses only the first pricing
 * option and shows that option's staff as a plain staff member with nothing selected.
 */
package com.galrelor.brandedapp.feature.appointments.policy.switchmap

import com.galrelor.brandedapp.feature.appointments.model.GenderPreference
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentGroup
import com.galrelor.brandedapp.feature.appointments.suggested.SuggestedAppointment

fun SuggestedAppointment.PastAppointment.toAppointmentGroup(): AppointmentGroup {
    // Throws IndexOutOfBoundsException when the appointment has no pricing options.
    val pricingOption = appointmentEntity.appointmentPricingOptions[0]
    val staffPresentation = pricingOption.primaryStaff?.toPresentation(
        selectedId = -1L,
        genderPreference = GenderPreference.STAFF_MEMBER,
    )
    return AppointmentGroup(
        id = appointmentEntity.id,
        pricingOptionId = pricingOption.pricingOptionId,
        name = pricingOption.name,
        location = appointmentEntity.location.toPresentation(),
        staff = staffPresentation,
        isLastcallOnly = !locationBookingSettingsEntity.selectStaff,
    )
}
