/*
 * Converts between a JSON object and LocationDaySchedule using nine exact key names. fromJson
 * reads the object once, sending each known key to a shared nullable String or Int adapter and
 * holding the results in locals until the schedule is built. toJson writes the same nine keys in
 * options order. Both adapters are created once from the supplied Moshi and reused on every call.
 */
package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class LocationDayScheduleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocationDaySchedule>() {
  /**
   * selectName returns a key's index in this list, and the branches in fromJson depend on it:
   * "WeekdayId" at index 6 fills weekdayId. Inserting or reordering a key shifts every branch
   * after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("EndDateTime",
      "EndTime", "ScheduleDate", "StartDateTime", "StartTime", "Weekday", "WeekdayId",
      "StaticWeekdayId", "ClosedReason")

  /**
   * This one adapter serves all six string keys, even though it carries only the first key's name.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "EndDateTime")

  /**
   * The boxed Integer type lets a JSON null read as null instead of failing as a primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "WeekdayId")

  /**
   * Capacity 41 is the exact output length: 21 characters of prefix, 19 of type name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("LocationDaySchedule").append(')') }

  override fun fromJson(reader: JsonReader): LocationDaySchedule = with(reader) {
    // Every field starts null, so a key missing from the input gives the same result as an
    // explicit JSON null.
    var endDateTime: String? = null
    var endTime: String? = null
    var scheduleDate: String? = null
    var startDateTime: String? = null
    var startTime: String? = null
    var weekday: String? = null
    var weekdayId: Int? = null
    var staticWeekdayId: Int? = null
    var closedReason: String? = null
    beginObject()
    while (hasNext()) {
      // If a key appears twice, it is read again and the later value wins.
      when (selectName(options)) {
        0 -> endDateTime = nullableStringAdapter.fromJson(reader)
        1 -> endTime = nullableStringAdapter.fromJson(reader)
        2 -> scheduleDate = nullableStringAdapter.fromJson(reader)
        3 -> startDateTime = nullableStringAdapter.fromJson(reader)
        4 -> startTime = nullableStringAdapter.fromJson(reader)
        5 -> weekday = nullableStringAdapter.fromJson(reader)
        6 -> weekdayId = nullableIntAdapter.fromJson(reader)
        7 -> staticWeekdayId = nullableIntAdapter.fromJson(reader)
        8 -> closedReason = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          // skipValue discards the whole value, nested objects or arrays included.
          skipValue()
        }
      }
    }
    endObject()
    return LocationDaySchedule(
        EndDateTime = endDateTime,
        EndTime = endTime,
        ScheduleDate = scheduleDate,
        StartDateTime = startDateTime,
        StartTime = startTime,
        Weekday = weekday,
        WeekdayId = weekdayId,
        StaticWeekdayId = staticWeekdayId,
        ClosedReason = closedReason
    )
  }

  override fun toJson(writer: JsonWriter, schedule: LocationDaySchedule?) {
    if (schedule == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    with(writer) {
      // All nine names are written on every call. A null field is written as null or left out,
      // depending on the writer's serializeNulls setting.
      beginObject()
      name("EndDateTime")
      nullableStringAdapter.toJson(writer, schedule.EndDateTime)
      name("EndTime")
      nullableStringAdapter.toJson(writer, schedule.EndTime)
      name("ScheduleDate")
      nullableStringAdapter.toJson(writer, schedule.ScheduleDate)
      name("StartDateTime")
      nullableStringAdapter.toJson(writer, schedule.StartDateTime)
      name("StartTime")
      nullableStringAdapter.toJson(writer, schedule.StartTime)
      name("Weekday")
      nullableStringAdapter.toJson(writer, schedule.Weekday)
      name("WeekdayId")
      nullableIntAdapter.toJson(writer, schedule.WeekdayId)
      name("StaticWeekdayId")
      nullableIntAdapter.toJson(writer, schedule.StaticWeekdayId)
      name("ClosedReason")
      nullableStringAdapter.toJson(writer, schedule.ClosedReason)
      endObject()
    }
  }
}
