/*
 * Pairs a weekday with optional ThreeTen opening and closing times.
 */
package com.galrelor.brandedapp.feature.location.domain

data class HourOfOperationEntity(
    val dayOfWeek: org.threeten.bp.DayOfWeek,
    val openTime: org.threeten.bp.LocalTime?,
    val closeTime: org.threeten.bp.LocalTime?
)
