/*
 * Converts between JSON objects and GetCustomerAppointmentResponse using Moshi, and passes each of
 * the five properties to a per-type adapter that is looked up once from the Moshi instance at
 * construction. Reading matches JSON names against a fixed option list and fills local variables
 * that start as null, so an absent key simply gives a null property. Writing emits the same five
 * names in a fixed order.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.result

import com.galrelor.brandedapp.feature.appointments.data.remote.Appointment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetCustomerAppointmentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetCustomerAppointmentResponse>() {
  /**
   * Order matters: selectName returns a position in this list, and the when branches in fromJson
   * rely on those positions, so "ErrorMessage" maps to branch 3.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("Appointment", "ArgumentErrors", "ErrorCode", "ErrorMessage",
          "IsSuccess")

  private val nullableAppointmentAdapter: JsonAdapter<Appointment?> =
      moshi.adapter(Appointment::class.java, emptySet(), "Appointment")

  private val nullableArrayOfAnyAdapter: JsonAdapter<Array<Any>?> =
      moshi.adapter(Types.arrayOf(Any::class.java), emptySet(), "ArgumentErrors")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "ErrorCode")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "ErrorMessage")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsSuccess")

  /**
   * The initial capacity of 52 equals the output length: 21 characters of prefix, 30 for the type
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("GetCustomerAppointmentResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): GetCustomerAppointmentResponse {
    // Fails if the next token is not the start of an object.
    reader.beginObject()
    var appointment: Appointment? = null
    var argumentErrors: Array<Any>? = null
    var errorCode: Int? = null
    var errorMessage: String? = null
    var isSuccess: Boolean? = null
    while (reader.hasNext()) {
      // A repeated key overwrites its earlier value, so the last occurrence wins; no key is
      // required to be present.
      when (reader.selectName(options)) {
        0 -> appointment = nullableAppointmentAdapter.fromJson(reader)
        1 -> argumentErrors = nullableArrayOfAnyAdapter.fromJson(reader)
        2 -> errorCode = nullableIntAdapter.fromJson(reader)
        3 -> errorMessage = nullableStringAdapter.fromJson(reader)
        4 -> isSuccess = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, so that the next selectName starts on
          // the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetCustomerAppointmentResponse(
        appointment = appointment,
        argumentErrors = argumentErrors,
        errorCode = errorCode,
        errorMessage = errorMessage,
        isSuccess = isSuccess
    )
  }

  override fun toJson(writer: JsonWriter, value: GetCustomerAppointmentResponse?) {
    if (value == null) {
      // Requires non-null input; a caller that needs null support must wrap this adapter with
      // nullSafe, as the message says.
      throw NullPointerException(
          "value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Appointment")
    nullableAppointmentAdapter.toJson(writer, value.appointment)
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
