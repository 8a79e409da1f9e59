/*
 * Converts VersionData to and from a JSON object with the keys "parameters" and "resource". It
 * hands the first key to Moshi's Version adapter and the second to its String adapter.
 */
package com.galrelor.brandedapp.feature.web.data.webtunnel.param.version

import com.galrelor.brandedapp.feature.web.data.webtunnel.result.version.Version
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VersionDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VersionData>() {
  /**
   * The index order here matches the when branches in fromJson: 0 is parameters and 1 is resource.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("parameters", "resource")

  private val nullableVersionAdapter: JsonAdapter<Version?> =
      moshi.adapter(Version::class.java, emptySet(), "parameters")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "resource")

  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("VersionData").append(')')
  }

  override fun fromJson(reader: JsonReader): VersionData {
    var parameters: Version? = null
    var resource: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Parameters stays null if the key is absent or holds JSON null, and a repeated key
        // overwrites the earlier value.
        0 -> parameters = nullableVersionAdapter.fromJson(reader)
        1 -> resource = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("resource", "resource", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Resource fails in one of two ways: an explicit JSON null throws while the value is read, and
    // a missing key throws here after the object closes.
    return VersionData(
        parameters = parameters,
        resource = resource ?: throw Util.missingProperty("resource", "resource", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: VersionData?) {
    checkNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("parameters")
    nullableVersionAdapter.toJson(writer, value.parameters)
    writer.name("resource")
    stringAdapter.toJson(writer, value.resource)
    writer.endObject()
  }
}
