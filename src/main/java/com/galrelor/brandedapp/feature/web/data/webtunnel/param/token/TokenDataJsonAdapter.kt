/*
 * Maps a JSON object holding a nested "parameters" object and a "resource" string to TokenData and
 * back. The nested object is handed to whatever TokenParameters adapter the Moshi instance
 * supplies, so parsing recurses into it and then returns to the outer object. Both keys must be
 * present and non-null, unknown keys are skipped, and key order in the input does not matter.
 */
package com.galrelor.brandedapp.feature.web.data.webtunnel.param.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TokenDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TokenData>() {
  /**
   * This order fixes the selectName results: 0 is parameters and 1 is resource.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("parameters", "resource")

  private val tokenParametersAdapter: JsonAdapter<TokenParameters> = moshi.adapter(TokenParameters::class.java,
      emptySet(), "parameters")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "resource")

  public override fun toString(): String {
    return buildString(31) {
        append("GeneratedJsonAdapter(").append("TokenData").append(')') }
  }

  public override fun fromJson(reader: JsonReader): TokenData {
    var parameters: TokenParameters? = null
    var resource: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws at once with unexpectedNull, unlike an absent key, which is
          // reported only after endObject.
          parameters = tokenParametersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parameters", "parameters", reader)
        }
        1 -> {
          resource = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resource", "resource", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TokenData(
        parameters = parameters ?: throw Util.missingProperty("parameters", "parameters", reader),
        resource = resource ?: throw Util.missingProperty("resource", "resource", reader)
    )
  }

  /**
   * Writes parameters before resource whatever order the input had, so round-tripped JSON can
   * differ in key order.
   */
  public override fun toJson(writer: JsonWriter, value: TokenData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("parameters")
    tokenParametersAdapter.toJson(writer, value.parameters)
    writer.name("resource")
    stringAdapter.toJson(writer, value.resource)
    writer.endObject()
  }
}
