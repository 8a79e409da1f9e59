/*
 * Three cancellation outcomes: early cancel, late cancel, or already cancelled.
 */
package com.galrelor.brandedapp.feature.appointments.model

enum class CancellationType {
    EARLY_CANCEL,
    LATE_CANCEL,
    ALREADY_CANCELLED
}
