/*
 * Reads and writes a ConfirmAppointmentRequest as a JSON object whose only field is "ID", with the
 * Long adapter handling the value. Extra fields in the input are discarded, and a null or absent
 * ID fails with an exception.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.param

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GENERATED
 */
class ConfirmAppointmentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ConfirmAppointmentRequest>() {
  /**
   * Position 0 here is what selectName reports for "ID", and -1 means the name is not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ID")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "ID")

  override fun fromJson(reader: JsonReader): ConfirmAppointmentRequest {
    var id: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for "ID" throws rather than being stored.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ID", "ID", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input such as {} the loop never sets id, so missingProperty throws here.
    return ConfirmAppointmentRequest(
        ID = id ?: throw Util.missingProperty("ID", "ID", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ConfirmAppointmentRequest?) {
    // Null is rejected; use nullSafe() on this adapter to write null values.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ID")
    longAdapter.toJson(writer, value.ID)
    writer.endObject()
  }

  /**
   * 47 matches the label's length: 21 characters for the prefix, 25 for
   * "ConfirmAppointmentRequest" and 1 for ")".
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ConfirmAppointmentRequest").append(')')
  }
}
