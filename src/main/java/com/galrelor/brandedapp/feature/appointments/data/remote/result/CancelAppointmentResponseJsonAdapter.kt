/*
 * Reads and writes the cancel answer as a JSON object with PascalCase keys. One nullable adapter
 * per field is taken from the given Moshi at construction. fromJson walks the keys through the
 * options table and collects each field into a local before building the response. toJson writes
 * the four keys back in a fixed order.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi adapter for CancelAppointmentResponse, which holds only the common response fields. Every
 * field is nullable, so a missing key and an explicit JSON null both produce null.
 */
class CancelAppointmentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CancelAppointmentResponse>() {
  /**
   * The position of each name is the index that selectName returns and that the when in fromJson
   * branches on, so reordering this list without the branches would put values into the wrong
   * fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("ArgumentErrors", "ErrorCode", "ErrorMessage", "IsSuccess")

  private val nullableArrayOfAnyAdapter: JsonAdapter<Array<Any>?> =
      moshi.adapter(Types.arrayOf(Any::class.java), emptySet(), "ArgumentErrors")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "ErrorCode")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "ErrorMessage")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsSuccess")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CancelAppointmentResponse").append(')')
  }

  /**
   * Locals start as null, so an absent key leaves its field null. A key that appears twice keeps
   * its last value.
   */
  override fun fromJson(reader: JsonReader): CancelAppointmentResponse {
    reader.beginObject()
    var argumentErrors: Array<Any>? = null
    var errorCode: Int? = null
    var errorMessage: String? = null
    var isSuccess: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> argumentErrors = nullableArrayOfAnyAdapter.fromJson(reader)
        1 -> errorCode = nullableIntAdapter.fromJson(reader)
        2 -> errorMessage = nullableStringAdapter.fromJson(reader)
        3 -> isSuccess = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed; skipping only the name would leave the
          // value to be read as the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CancelAppointmentResponse(
        argumentErrors = argumentErrors,
        errorCode = errorCode,
        errorMessage = errorMessage,
        isSuccess = isSuccess
    )
  }

  /**
   * All four names are written every time. Whether a null value appears as JSON null or is dropped
   * with its name depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: CancelAppointmentResponse?) {
    if (value == null) {
      throw NullPointerException(
          "value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ArgumentErrors")
    nullableArrayOfAnyAdapter.toJson(writer, value.argumentErrors)
    writer.name("ErrorCode")
    nullableIntAdapter.toJson(writer, value.errorCode)
    writer.name("ErrorMessage")
    nullableStringAdapter.toJson(writer, value.errorMessage)
    writer.name("IsSuccess")
    nullableBooleanAdapter.toJson(writer, value.isSuccess)
    writer.endObject()
  }
}
