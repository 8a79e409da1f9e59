/*
 * Reads and writes Cf2TunnelResponse.Error as a JSON object whose single key "error" holds a value
 * of the type argument T. The Moshi adapter for that type converts the value.
 */
package com.galrelor.brandedapp.feature.web.data.webtunnel.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class Cf2TunnelResponse_ErrorJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<Cf2TunnelResponse.Error<T>>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error")

  /**
   * types[0] is the type argument for T, so types must hold at least one element.
   */
  private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "error")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("Cf2TunnelResponse.Error").append(')') }

  override fun fromJson(reader: JsonReader): Cf2TunnelResponse.Error<T> {
    var error: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The error value is required: an explicit JSON null throws here, and an absent key throws
        // at construction. Unknown keys are skipped, and if the key repeats, the last value wins.
        0 -> error = tNullableAnyAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("error", "error", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Cf2TunnelResponse.Error<T>(
        error = error ?: throw Util.missingProperty("error", "error", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Cf2TunnelResponse.Error<T>?) {
    checkNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("error")
    tNullableAnyAdapter.toJson(writer, value.error)
    writer.endObject()
  }
}
