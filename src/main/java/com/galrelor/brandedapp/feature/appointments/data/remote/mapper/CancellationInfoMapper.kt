/*
 * Picks a CancellationType from two flags. Already-cancelled is checked before late, so a response
 * with both flags set yields ALREADY_CANCELLED, and one with neither set yields EARLY_CANCEL.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.mapper

import com.galrelor.brandedapp.feature.appointments.data.remote.result.GetCancellationInfoByAppointmentReponse
import com.galrelor.brandedapp.feature.appointments.model.CancellationType

fun GetCancellationInfoByAppointmentReponse.toDomain(): CancellationType {
    return when {
        isAlreadyCancelled -> CancellationType.ALREADY_CANCELLED
        isLateCancel -> CancellationType.LATE_CANCEL
        else -> CancellationType.EARLY_CANCEL
    }
}
