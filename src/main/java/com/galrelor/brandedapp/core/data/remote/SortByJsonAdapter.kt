/*
 * Reads and writes SortBy as a JSON object with the keys "SortBy" and "SortDirection", using
 * nullable String and Int adapters from the given Moshi instance. Parsing fills each field on its
 * own, so absent or JSON null values stay null and unknown keys are skipped. Serialization writes
 * both keys every time.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SortByJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SortBy>() {
  /**
   * The position of each name here is the index selectName returns, so reordering the names would
   * swap the two branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("SortBy", "SortDirection")
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "SortBy")
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "SortDirection")

  override fun toString(): String = "GeneratedJsonAdapter(${"SortBy"})"

  override fun fromJson(reader: JsonReader): SortBy {
    reader.beginObject()
    var sortBy: String? = null
    var sortDirection: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> sortBy = nullableStringAdapter.fromJson(reader)
        1 -> sortDirection = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SortBy(
        sortBy = sortBy,
        sortDirection = sortDirection
    )
  }

  override fun toJson(writer: JsonWriter, value: SortBy?) {
    // A null SortBy is rejected here, so callers that need to write JSON null must wrap this
    // adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("SortBy")
    nullableStringAdapter.toJson(writer, value.sortBy)
    writer.name("SortDirection")
    nullableIntAdapter.toJson(writer, value.sortDirection)
    writer.endObject()
  }
}
