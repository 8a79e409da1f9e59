/*
 * Converts a CancelAppointmentRequest to and from a JSON object with one field, "ID", and hands
 * the number itself to Moshi's Long adapter. When reading, unknown fields are skipped, and a null
 * or missing ID throws.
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
class CancelAppointmentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CancelAppointmentRequest>() {
  /**
   * selectName returns 0 for the "ID" name, because that is its index in these options, and -1 for
   * any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ID")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "ID")

  override fun fromJson(reader: JsonReader): CancelAppointmentRequest {
    var id: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under "ID" throws at once and never leaves id null.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ID", "ID", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no "ID" key was read, as in {"other":1}, id is still null here and missingProperty
    // throws.
    return CancelAppointmentRequest(
        ID = id ?: throw Util.missingProperty("ID", "ID", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CancelAppointmentRequest?) {
    // A null value is refused, so callers who need nullable output must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ID")
    longAdapter.toJson(writer, value.ID)
    writer.endObject()
  }

  /**
   * 46 pre-sizes the builder: 21 characters for "GeneratedJsonAdapter(", 24 for the class name and
   * 1 for ")".
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CancelAppointmentRequest").append(')')
  }
}
