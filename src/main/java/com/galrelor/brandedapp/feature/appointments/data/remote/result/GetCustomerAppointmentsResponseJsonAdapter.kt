/*
 * Converts between JSON objects and GetCustomerAppointmentsResponse using Moshi, adding an
 * appointment array and a total count to the same error and success fields. Sub-adapters are
 * looked up once in the constructor. fromJson reads keys in any order into nullable locals and
 * then builds the result, while toJson writes all six names in a fixed order. Missing keys stay
 * null and unknown keys are skipped.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.result

import com.galrelor.brandedapp.feature.appointments.data.remote.Appointment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetCustomerAppointmentsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetCustomerAppointmentsResponse>() {
  /**
   * Indexes 0 to 5 returned by selectName line up with the when branches in fromJson; inserting a
   * name here shifts every later branch.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("Appointments", "TotalResults", "ArgumentErrors", "ErrorCode",
          "ErrorMessage", "IsSuccess")

  private val nullableArrayOfAppointmentAdapter: JsonAdapter<Array<Appointment>?> =
      moshi.adapter(Types.arrayOf(Appointment::class.java), emptySet(), "Appointments")

  /**
   * This single Int adapter serves both TotalResults and ErrorCode, since both are nullable Int
   * values.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "TotalResults")

  private val nullableArrayOfAnyAdapter: JsonAdapter<Array<Any>?> =
      moshi.adapter(Types.arrayOf(Any::class.java), emptySet(), "ArgumentErrors")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "ErrorMessage")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsSuccess")

  /**
   * The capacity of 53 is the exact output length: 21 prefix characters, 31 for the type name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("GetCustomerAppointmentsResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): GetCustomerAppointmentsResponse {
    reader.beginObject()
    var appointments: Array<Appointment>? = null
    var totalResults: Int? = null
    var argumentErrors: Array<Any>? = null
    var errorCode: Int? = null
    var errorMessage: String? = null
    var isSuccess: Boolean? = null
    while (reader.hasNext()) {
      // Listing -1 first does not change matching, because each index selects exactly one branch.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned on the next key, even
          // when the skipped value is a nested object or array.
          reader.skipValue()
        }
        // If a key repeats, the later value replaces the earlier one.
        0 -> appointments = nullableArrayOfAppointmentAdapter.fromJson(reader)
        1 -> totalResults = nullableIntAdapter.fromJson(reader)
        2 -> argumentErrors = nullableArrayOfAnyAdapter.fromJson(reader)
        3 -> errorCode = nullableIntAdapter.fromJson(reader)
        4 -> errorMessage = nullableStringAdapter.fromJson(reader)
        5 -> isSuccess = nullableBooleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return GetCustomerAppointmentsResponse(
        appointments = appointments,
        totalResults = totalResults,
        argumentErrors = argumentErrors,
        errorCode = errorCode,
        errorMessage = errorMessage,
        isSuccess = isSuccess
    )
  }

  override fun toJson(writer: JsonWriter, value: GetCustomerAppointmentsResponse?) {
    // Throws instead of writing JSON null; wrap this adapter with nullSafe to accept null values.
    if (value == null) {
      throw NullPointerException(
          "value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Names are written in this order every time, whatever the key order of the JSON that was
    // read.
    writer.name("Appointments")
    nullableArrayOfAppointmentAdapter.toJson(writer, value.appointments)
    writer.name("TotalResults")
    nullableIntAdapter.toJson(writer, value.totalResults)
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
