/*
 * Converts a JSON object with "messageType" and "data" keys to and from Cf2TunnelPayload, where
 * the type of data comes from the first entry of the types array given to the constructor.
 * fromJson accepts the keys in any order, skips unknown ones and requires both keys with non-null
 * values, while toJson always writes messageType first and then data.
 */
package com.galrelor.brandedapp.feature.web.data.webtunnel.param

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

public class Cf2TunnelPayloadJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<Cf2TunnelPayload<T>>() {
  /**
   * These indexes must match the when branches in fromJson: 0 is messageType and 1 is data.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("messageType", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "messageType")

  /**
   * Only types[0] is read, so an empty types array fails here with an index error when the adapter
   * is built.
   */
  private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

  public override fun toString(): String {
    return buildString(38) {
        append("GeneratedJsonAdapter(").append("Cf2TunnelPayload").append(')') }
  }

  public override fun fromJson(reader: JsonReader): Cf2TunnelPayload<T> {
    var messageType: String? = null
    var data: T? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not listed in options, and a repeated key overwrites
      // its earlier value.
      when (reader.selectName(options)) {
        0 -> {
          messageType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageType",
              "messageType", reader)
        }
        1 -> {
          @Suppress("UNCHECKED_CAST")
          data = tNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are caught only here, after the whole object has been consumed, so a payload
    // without "data" throws missingProperty instead of yielding a payload with null data.
    return Cf2TunnelPayload<T>(
        messageType = messageType ?: throw Util.missingProperty("messageType", "messageType",
            reader),
        data = data ?: throw Util.missingProperty("data", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Cf2TunnelPayload<T>?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messageType")
    stringAdapter.toJson(writer, value.messageType)
    writer.name("data")
    tNullableAnyAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
