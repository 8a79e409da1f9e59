/*
 * Reads and writes a LocationSchedule as a JSON object with the keys LocationDaySchedules,
 * ArgumentErrors, ErrorCode, ErrorMessage and IsSuccess. The constructor gets one nullable
 * delegate adapter per key from the given Moshi instance. fromJson and toJson then pass each key's
 * value to its delegate. Keys match only by exact name, so the payload's casing must agree.
 */
package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.Types

class LocationScheduleJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<LocationSchedule>() {
  private val options: com.squareup.moshi.JsonReader.Options
  private val nullableArrayOfLocationDayScheduleAdapter: com.squareup.moshi.JsonAdapter<Array<LocationDaySchedule>?>
  private val nullableArrayOfAnyAdapter: com.squareup.moshi.JsonAdapter<Array<Any>?>
  private val nullableIntAdapter: com.squareup.moshi.JsonAdapter<Int?>
  private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?>
  private val nullableBooleanAdapter: com.squareup.moshi.JsonAdapter<Boolean?>

  init {
    // selectName in fromJson returns positions in this list, so reordering it means renumbering
    // the when branches there too.
    var options = com.squareup.moshi.JsonReader.Options.of("LocationDaySchedules",
        "ArgumentErrors",
        "ErrorCode",
        "ErrorMessage",
        "IsSuccess")
    this.options = options
    var emptySet = emptySet<Annotation>()
    this.nullableArrayOfLocationDayScheduleAdapter =
        moshi.adapter(Types.arrayOf(LocationDaySchedule::class.java), emptySet,
            "LocationDaySchedules")
    emptySet = emptySet<Annotation>()
    this.nullableArrayOfAnyAdapter =
        moshi.adapter(Types.arrayOf(Any::class.java), emptySet, "ArgumentErrors")
    emptySet = emptySet<Annotation>()
    // javaObjectType asks for the boxed Integer adapter, so a JSON null comes back as null and
    // does not fail as it would for a primitive int; the Boolean adapter below works the same way.
    this.nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet, "ErrorCode")
    emptySet = emptySet<Annotation>()
    this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "ErrorMessage")
    emptySet = emptySet<Annotation>()
    this.nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet, "IsSuccess")
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(LocationSchedule)"
  }

  /**
   * Any key may be missing, null or repeated: a missing key leaves its field null, and a repeated
   * key keeps the last value read.
   */
  override fun fromJson(reader: com.squareup.moshi.JsonReader): LocationSchedule {
    var result0: Array<LocationDaySchedule>? = null
    var result1: Array<Any>? = null
    var result2: Int? = null
    var result3: String? = null
    var result4: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          result0 = this.nullableArrayOfLocationDayScheduleAdapter.fromJson(reader)
        }
        1 -> {
          result1 = this.nullableArrayOfAnyAdapter.fromJson(reader)
        }
        2 -> {
          result2 = this.nullableIntAdapter.fromJson(reader)
        }
        3 -> {
          result3 = this.nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          result4 = this.nullableBooleanAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also discards nested arrays and objects, so an unknown structured field
          // passes without error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are positional and must follow the order of LocationSchedule's constructor. No
    // field is required, so an empty object {} yields an instance with all five fields null.
    return LocationSchedule(result0, result1, result2, result3, result4)
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value: LocationSchedule?) {
    // Only the wrapper returned by nullSafe() accepts a null LocationSchedule; this adapter
    // rejects it outright.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All five keys are written in this fixed order on every call; null fields are passed to their
    // delegate rather than omitted.
    writer.name("LocationDaySchedules")
    this.nullableArrayOfLocationDayScheduleAdapter.toJson(writer, value.locationDaySchedules)
    writer.name("ArgumentErrors")
    this.nullableArrayOfAnyAdapter.toJson(writer, value.argumentErrors)
    writer.name("ErrorCode")
    this.nullableIntAdapter.toJson(writer, value.errorCode)
    writer.name("ErrorMessage")
    this.nullableStringAdapter.toJson(writer, value.errorMessage)
    writer.name("IsSuccess")
    this.nullableBooleanAdapter.toJson(writer, value.isSuccess)
    writer.endObject()
  }
}
