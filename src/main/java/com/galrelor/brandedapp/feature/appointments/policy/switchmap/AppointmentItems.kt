/*
 * Turns an appointment's pricing options into display items, giving each item's staff a selection
 * id taken from the option before it.
 */
package com.galrelor.brandedapp.feature.appointments.policy.switchmap

import com.galrelor.brandedapp.feature.appointments.model.AppointmentPricingOptionEntity
import com.galrelor.brandedapp.feature.appointments.model.GenderPreference
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentItem2

// Each item is marked selected against the staff of the item before it; -1 means no selection
internal fun List<AppointmentPricingOptionEntity>.toPresentation(isPast: Boolean): List<AppointmentItem2> = mapIndexed { index, option ->
    val previous = getOrNull(index - 1)
    // The first item, or one whose previous option has no primary staff, gets -1.
    val selectedId = previous?.let { previousOption ->
        previousOption.primaryStaff?.toPresentation(-1L, previousOption.genderPreference)?.id
    } ?: -1L
    // Past appointments always show the staff as a specific member, ignoring the stored gender
    // preference.
    option.toPresentation(selectedId, isPast)
}

internal fun AppointmentPricingOptionEntity.toPresentation(selectedId: Long, isPast: Boolean) = AppointmentItem2(
    id = pricingOptionId,
    name = name,
    isBookable = isBookable,
    staff = primaryStaff?.toPresentation(
        selectedId,
        if(isPast) GenderPreference.STAFF_MEMBER else genderPreference
    )
)
