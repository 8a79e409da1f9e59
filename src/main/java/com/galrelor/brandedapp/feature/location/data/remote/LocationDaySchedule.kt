package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonClass

/**
 * One day of a location schedule; the property names are the JSON keys, the times come as
 * "/Date(millis+offset)/" strings and every field may be absent.
 */
@JsonClass(generateAdapter = true)
class LocationDaySchedule(
    val EndDateTime: String?,
    val EndTime: String?,
    val ScheduleDate: String?,
    val StartDateTime: String?,
    val StartTime: String?,
    val Weekday: String?,
    val WeekdayId: Int?,
    val StaticWeekdayId: Int?,
    val ClosedReason: String?
)
