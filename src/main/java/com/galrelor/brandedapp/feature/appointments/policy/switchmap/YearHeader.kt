/*
 * Makes a year header whose id is the date-time's epoch second and whose label is its year.
 */
package com.galrelor.brandedapp.feature.appointments.policy.switchmap

import com.galrelor.brandedapp.feature.appointments.presentation.YearHeaderView
import org.threeten.bp.OffsetDateTime

fun OffsetDateTime.toYearHeader() = YearHeaderView(
    id = toEpochSecond(),
    year = year.toString()
)
