/*
 * Fields by which appointments can be sorted; only DATE exists.
 */
package com.galrelor.brandedapp.feature.appointments.model

enum class AppointmentSortField {
    DATE
}
