/*
 * Reads and writes TokenParameters as a JSON object whose only recognised key, "identityType",
 * must be present with a string value. Other keys are skipped, and toJson writes only
 * identityType, so extra input fields do not survive a round trip.
 */
package com.galrelor.brandedapp.feature.web.data.webtunnel.param.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TokenParametersJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TokenParameters>() {
  /**
   * With a single option, selectName returns 0 for identityType and -1 for every other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("identityType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "identityType")

  public override fun toString(): String {
    return buildString(37) {
        append("GeneratedJsonAdapter(").append("TokenParameters").append(')') }
  }

  public override fun fromJson(reader: JsonReader): TokenParameters {
    var identityType: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If the key appears more than once, the last value read is kept.
          identityType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identityType", "identityType", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example {"other":1} ends the loop with identityType still null, so missingProperty is
    // thrown here.
    return TokenParameters(
        identityType = identityType ?: throw Util.missingProperty("identityType", "identityType", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: TokenParameters?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identityType")
    stringAdapter.toJson(writer, value.identityType)
    writer.endObject()
  }
}
