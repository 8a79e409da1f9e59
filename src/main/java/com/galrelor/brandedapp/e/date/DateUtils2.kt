package com.galrelor.brandedapp.e.date

import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

fun OffsetDateTime.isToday(): Boolean {
    return LocalDate.now() == toLocalDate()
}

fun OffsetDateTime.isTomorrow(): Boolean {
    return LocalDate.now().plusDays(1L) == toLocalDate()
}

/**
 * The checks above as plain functions that take the date-time as their argument.
 */
object DateUtils2 {
    fun isToday(dateTime: OffsetDateTime): Boolean = dateTime.isToday()

    fun isTomorrow(dateTime: OffsetDateTime): Boolean = dateTime.isTomorrow()
}
