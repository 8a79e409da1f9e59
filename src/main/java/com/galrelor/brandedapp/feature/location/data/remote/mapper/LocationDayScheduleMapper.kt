/*
 * Turns one raw day schedule into an HourOfOperationEntity by parsing its weekday name and its two
 * "/Date(...)/" timestamps into a DayOfWeek and local times of day.
 */
package com.galrelor.brandedapp.feature.location.data.remote.mapper

import com.galrelor.brandedapp.feature.location.data.remote.LocationDaySchedule
import com.galrelor.brandedapp.feature.location.domain.HourOfOperationEntity
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Instant
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

fun LocationDaySchedule.domain(): HourOfOperationEntity {
    // Group 1 must be epoch milliseconds and group 2 a signed four-digit offset. For example,
    // /Date(3600000+0200)/ is 01:00 UTC shifted by +02:00, which gives 03:00.
    val regex = """/Date\((.*)([+\-]\d{4})\)/""".toRegex()

    // A null value yields null, but a non-null string that misses the pattern throws, naming the
    // field.
    fun dateFieldParser(value: String?, fieldName: String): LocalTime? {
        when (value) {
            null -> return null
            else -> regex.find(value)?.destructured?.let { (time, offset) ->
                val instant = Instant.ofEpochMilli(time.toLong())
                val zoneOffset = ZoneOffset.of(offset)
                val dateTime = ZonedDateTime.ofInstant(instant, zoneOffset)
                return LocalTime.from(dateTime)
            }
                ?: throw IllegalArgumentException("$fieldName malformed")
        }
    }

    val parsedOpen = dateFieldParser(StartTime, "startTime")
    val parsedClose = dateFieldParser(EndTime, "endTime")
    // Opening and closing times are only kept as a pair
    val open = parsedOpen.takeIf { parsedClose != null }
    val close = parsedClose.takeIf { open != null }

    // The upper-cased name must match a DayOfWeek constant, so "Monday" gives MONDAY. Other text
    // makes valueOf throw, and a null weekday throws below.
    return Weekday?.let {
        HourOfOperationEntity(
            dayOfWeek = DayOfWeek.valueOf(it.toUpperCase()),
            openTime = open,
            closeTime = close
        )
    } ?: throw IllegalArgumentException("weekday malformed")
}
