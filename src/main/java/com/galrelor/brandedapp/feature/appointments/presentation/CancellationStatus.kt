/*
 * Three cancellation states: early, late, or already cancelled; no data attached.
 */
package com.galrelor.brandedapp.feature.appointments.presentation

enum class CancellationStatus {
    EARLY_CANCEL,
    LATE_CANCEL,
    ALREADY_CANCELLED;
}
