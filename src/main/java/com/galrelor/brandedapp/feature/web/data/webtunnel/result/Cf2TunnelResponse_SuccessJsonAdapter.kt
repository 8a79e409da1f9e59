/*
 * Converts a JSON object with a single "data" key to and from Cf2TunnelResponse.Success<T>,
 * handing the key's value to an adapter that Moshi resolves for the type argument. fromJson skips
 * unknown keys and fails if "data" is absent or null; toJson writes the object back with just that
 * key.
 */
package com.galrelor.brandedapp.feature.web.data.webtunnel.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class Cf2TunnelResponse_SuccessJsonAdapter<T : Any>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<Cf2TunnelResponse.Success<T>>() {

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * types must hold at least one entry, and the first is the type bound to T; the adapter is
   * resolved once here and shared by reading and writing.
   */
  private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(
      types[0],
      emptySet(), "data")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(")
      append("Cf2TunnelResponse.Success")
      append(')')
  }

  @Suppress("RedundantNullableReturnType")
  override fun fromJson(reader: JsonReader): Cf2TunnelResponse.Success<T> {
    var data: T? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once rather than being stored, and a later duplicate
        // "data" key overwrites the earlier value.
        0 -> data = tNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Cf2TunnelResponse.Success(
        data = data ?: throw Util.missingProperty("data", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Cf2TunnelResponse.Success<T>?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    tNullableAnyAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
