/*
 * Reads and writes a TreatmentCategoriesResponse as a JSON object with the five keys
 * LookupOptions, ArgumentErrors, ErrorCode, ErrorMessage and IsSuccess, each handled by a Moshi
 * adapter looked up once when the class is built. fromJson walks the object's names, uses the
 * matched index to pick the adapter and local variable, and then builds the response from whatever
 * was read. toJson writes all five keys in a fixed order.
 */
package com.galrelor.brandedapp.feature.book.data.remote.result

import com.galrelor.brandedapp.core.data.remote.LookupOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Generated JSON adapter for [com.galrelor.brandedapp.feature.book.data.remote.result.TreatmentCategoriesResponse].
 */
public class TreatmentCategoriesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TreatmentCategoriesResponse>() {
  /**
   * The position of each name here is the branch number in fromJson's when, so reordering this
   * list means reordering those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("LookupOptions", "ArgumentErrors",
      "ErrorCode", "ErrorMessage", "IsSuccess")

  /**
   * Types.newParameterizedType keeps the LookupOption element type, which a plain List class would
   * lose to erasure.
   */
  private val nullableListOfLookupOptionAdapter: JsonAdapter<List<LookupOption>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LookupOption::class.java),
      emptySet(), "LookupOptions")

  private val nullableArrayOfAnyAdapter: JsonAdapter<Array<Any>?> = moshi.adapter(Types.arrayOf(Any::class.java),
      emptySet(), "ArgumentErrors")

  /**
   * javaObjectType asks for the boxed Integer adapter, which reads JSON null as null instead of
   * failing as the primitive int adapter would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "ErrorCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ErrorMessage")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "IsSuccess")

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("TreatmentCategoriesResponse").append(')') }

  /**
   * No key is required: a key that never appears leaves its field null, and a key that appears
   * twice keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): TreatmentCategoriesResponse {
    var lookupOptions: List<LookupOption>? = null
    var argumentErrors: Array<Any>? = null
    var errorCode: Int? = null
    var errorMessage: String? = null
    var isSuccess: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> lookupOptions = nullableListOfLookupOptionAdapter.fromJson(reader)
        1 -> argumentErrors = nullableArrayOfAnyAdapter.fromJson(reader)
        2 -> errorCode = nullableIntAdapter.fromJson(reader)
        3 -> errorMessage = nullableStringAdapter.fromJson(reader)
        4 -> isSuccess = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects and arrays included, so the next
          // loop turn starts at the following name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TreatmentCategoriesResponse(
        lookupOptions = lookupOptions,
        argumentErrors = argumentErrors,
        errorCode = errorCode,
        errorMessage = errorMessage,
        isSuccess = isSuccess,
    )
  }

  /**
   * Each field adapter is nullable, so null fields are still written, as JSON null under their
   * key; only a null response is rejected.
   */
  public override fun toJson(writer: JsonWriter, `value`: TreatmentCategoriesResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("LookupOptions")
    nullableListOfLookupOptionAdapter.toJson(writer, value.lookupOptions)
    writer.name("ArgumentErrors")
    nullableArrayOfAnyAdapter.toJson(writer, value.argumentErrors)
    writer.name("ErrorCode")
    nullableIntAdapter.toJson(writer, value.errorCode)
    writer.name("ErrorMessage")
    nullableStringAdapter.toJson(writer, value.errorMessage)
    writer.name("IsSuccess")
    nullableBooleanAdapter.toJson(writer, value.isSuccess)
    writer.endObject()
  }
}
