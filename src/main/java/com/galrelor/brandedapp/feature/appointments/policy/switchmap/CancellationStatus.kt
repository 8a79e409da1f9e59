/*
 * Maps each domain cancellation type one for one to the presentation status of the same name.
 */
package com.galrelor.brandedapp.feature.appointments.policy.switchmap

import com.galrelor.brandedapp.feature.appointments.model.CancellationType
import com.galrelor.brandedapp.feature.appointments.presentation.CancellationStatus

/**
 * The when is exhaustive, so adding a new type stops compilation until it is mapped.
 */
internal fun CancellationType.toPresentation() = when (this) {
    CancellationType.EARLY_CANCEL -> CancellationStatus.EARLY_CANCEL
    CancellationType.LATE_CANCEL -> CancellationStatus.LATE_CANCEL
    CancellationType.ALREADY_CANCELLED -> CancellationStatus.ALREADY_CANCELLED
}
