/*
 * Rebook outcomes: same, alternate, new, no or unselectable staff for the pricing option, or
 * unavailable.
 */
package com.galrelor.brandedapp.feature.appointments.model

enum class RebookStatus {
    PRICING_OPTION_SAME_STAFF,
    PRICING_OPTION_ALTERNATE_STAFF,
    PRICING_OPTION_NEW_STAFF,
    PRICING_OPTION_NO_STAFF,
    PRICING_OPTION_UNSELECTABLE_STAFF,
    UNAVAILABLE,
}
