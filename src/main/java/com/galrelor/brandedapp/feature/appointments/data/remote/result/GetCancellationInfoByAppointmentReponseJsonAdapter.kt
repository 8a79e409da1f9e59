/*
 * Reads and writes the cancellation info answer as a JSON object with PascalCase keys. The two
 * flags go through a non-null Boolean adapter and must end up present and non-null. The common
 * response fields go through nullable adapters and may be missing. A null flag fails at its key. A
 * missing flag fails only after the whole object has been read.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for GetCancellationInfoByAppointmentReponse. The two cancellation flags are
 * required: a JSON null or a missing key for either fails the read; the common response fields may
 * be absent.
 */
class GetCancellationInfoByAppointmentReponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetCancellationInfoByAppointmentReponse>() {
  /**
   * Index order here matches the when branches in fromJson: 0 and 1 are the required flags, and 2
   * to 5 are the common fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("IsAlreadyCancelled", "IsLateCancel", "ArgumentErrors", "ErrorCode",
          "ErrorMessage", "IsSuccess")

  /**
   * This single non-null adapter reads and writes both IsAlreadyCancelled and IsLateCancel.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "IsAlreadyCancelled")

  private val nullableArrayOfAnyAdapter: JsonAdapter<Array<Any>?> =
      moshi.adapter(Types.arrayOf(Any::class.java), emptySet(), "ArgumentErrors")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "ErrorCode")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "ErrorMessage")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsSuccess")

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("GetCancellationInfoByAppointmentReponse").append(')')
  }

  override fun fromJson(reader: JsonReader): GetCancellationInfoByAppointmentReponse {
    reader.beginObject()
    // The flags are held as nullable locals so that a key that never appeared can be told apart
    // from a false value.
    var isAlreadyCancelled: Boolean? = null
    var isLateCancel: Boolean? = null
    var argumentErrors: Array<Any>? = null
    var errorCode: Int? = null
    var errorMessage: String? = null
    var isSuccess: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null value throws right here, naming both the property
        // and the JSON key.
        0 -> isAlreadyCancelled = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isAlreadyCancelled", "IsAlreadyCancelled", reader)
        1 -> isLateCancel = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isLateCancel", "IsLateCancel", reader)
        2 -> argumentErrors = nullableArrayOfAnyAdapter.fromJson(reader)
        3 -> errorCode = nullableIntAdapter.fromJson(reader)
        4 -> errorMessage = nullableStringAdapter.fromJson(reader)
        5 -> isSuccess = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value has to be skipped too, so that the reader is positioned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key checks run only after endObject. For example, {"IsLateCancel":true} reads
    // fully and then fails with missingProperty for isAlreadyCancelled.
    return GetCancellationInfoByAppointmentReponse(
        isAlreadyCancelled = isAlreadyCancelled
            ?: throw Util.missingProperty("isAlreadyCancelled", "IsAlreadyCancelled", reader),
        isLateCancel = isLateCancel
            ?: throw Util.missingProperty("isLateCancel", "IsLateCancel", reader),
        argumentErrors = argumentErrors,
        errorCode = errorCode,
        errorMessage = errorMessage,
        isSuccess = isSuccess
    )
  }

  /**
   * Both flags are always written as real booleans. Only the common fields can come out as null.
   */
  override fun toJson(writer: JsonWriter, value: GetCancellationInfoByAppointmentReponse?) {
    if (value == null) {
      throw NullPointerException(
          "value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("IsAlreadyCancelled")
    booleanAdapter.toJson(writer, value.isAlreadyCancelled)
    writer.name("IsLateCancel")
    booleanAdapter.toJson(writer, value.isLateCancel)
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
