/*
 * Reads and writes Token as a JSON object with the keys tokenType, expiresIn, accessToken and
 * customerID. fromJson matches names by their position in a prebuilt option list and holds the
 * values in nullable locals until the object ends, then checks them and passes them to the
 * constructor. The first three fields are required and reject JSON null, while customerID may be
 * missing or null. toJson writes the four keys in a fixed order.
 */
package com.galrelor.brandedapp.feature.web.data.webtunnel.result.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenJsonAdapter(moshi: Moshi) : JsonAdapter<Token>() {

  /**
   * The positions in this list are the indices selectName returns in fromJson, so reordering it
   * means changing the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tokenType", "expiresIn",
      "accessToken", "customerID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tokenType")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "expiresIn")

  /**
   * The boxed Long class gives a null-tolerant adapter, so customerID accepts JSON null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "customerID")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(")
      append("Token")
      append(')')
  }

  @Suppress("RedundantNullableReturnType")
  override fun fromJson(reader: JsonReader): Token {
    var tokenType: String? = null
    var expiresIn: Long? = null
    var accessToken: String? = null
    var customerID: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType",
            "tokenType", reader)
        1 -> expiresIn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
            "expiresIn", reader)
        2 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "accessToken", reader)
        3 -> customerID = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input leaves its local null, and for a required field that throws
    // here, only after the whole object is consumed. For example, {"tokenType":"x","expiresIn":5}
    // fails on accessToken.
    return Token(
        tokenType = tokenType ?: throw Util.missingProperty("tokenType", "tokenType", reader),
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expiresIn", reader),
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
            reader),
        customerID = customerID
    )
  }

  override fun toJson(writer: JsonWriter, value: Token?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tokenType")
    stringAdapter.toJson(writer, value.tokenType)
    writer.name("expiresIn")
    longAdapter.toJson(writer, value.expiresIn)
    writer.name("accessToken")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("customerID")
    nullableLongAdapter.toJson(writer, value.customerID)
    writer.endObject()
  }
}
