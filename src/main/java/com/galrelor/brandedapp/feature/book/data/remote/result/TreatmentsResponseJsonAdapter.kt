/*
 * Reads and writes a TreatmentsResponse as a JSON object with six keys: Treatments,
 * TotalResultsCount, ArgumentErrors, ErrorCode, ErrorMessage and IsSuccess. Moshi adapters are
 * looked up once when the class is built. fromJson matches each name against the options table
 * and, by its index, decides which adapter reads the value and which local it fills. toJson writes
 * all six keys back in the same fixed order, including any that are null.
 */
package com.galrelor.brandedapp.feature.book.data.remote.result

import com.galrelor.brandedapp.feature.book.data.remote.Treatment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Generated JSON adapter for [com.galrelor.brandedapp.feature.book.data.remote.result.TreatmentsResponse].
 */
public class TreatmentsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TreatmentsResponse>() {
  /**
   * Index order must match the when branches in fromJson: for example, "ErrorCode" sits at index 3
   * here and is read by branch 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Treatments", "TotalResultsCount",
      "ArgumentErrors", "ErrorCode", "ErrorMessage", "IsSuccess")

  /**
   * The parameterized type carries Treatment as the element type, so Moshi resolves the matching
   * element adapter rather than an untyped list.
   */
  private val nullableListOfTreatmentAdapter: JsonAdapter<List<Treatment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Treatment::class.java), emptySet(),
      "Treatments")

  /**
   * This one boxed-Int adapter reads and writes both TotalResultsCount and ErrorCode; the last
   * argument names only the first key.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "TotalResultsCount")

  private val nullableArrayOfAnyAdapter: JsonAdapter<Array<Any>?> = moshi.adapter(Types.arrayOf(Any::class.java),
      emptySet(), "ArgumentErrors")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ErrorMessage")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "IsSuccess")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("TreatmentsResponse").append(')') }

  /**
   * A missing key leaves its field null, and a repeated key overwrites the earlier value, so the
   * built response may hold any mix of null fields.
   */
  public override fun fromJson(reader: JsonReader): TreatmentsResponse {
    var treatments: List<Treatment>? = null
    var totalResultsCount: Int? = null
    var argumentErrors: Array<Any>? = null
    var errorCode: Int? = null
    var errorMessage: String? = null
    var isSuccess: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> treatments = nullableListOfTreatmentAdapter.fromJson(reader)
        1 -> totalResultsCount = nullableIntAdapter.fromJson(reader)
        2 -> argumentErrors = nullableArrayOfAnyAdapter.fromJson(reader)
        3 -> errorCode = nullableIntAdapter.fromJson(reader)
        4 -> errorMessage = nullableStringAdapter.fromJson(reader)
        5 -> isSuccess = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed whole, including nested structures, so extra server fields
          // do not break parsing.
          reader.skipValue()
        }
      }
    }
    // endObject is reached only after hasNext reports no more names, closing the object that
    // beginObject opened.
    reader.endObject()
    return TreatmentsResponse(
        treatments = treatments,
        totalResultsCount = totalResultsCount,
        argumentErrors = argumentErrors,
        errorCode = errorCode,
        errorMessage = errorMessage,
        isSuccess = isSuccess,
    )
  }

  /**
   * Throws on a null response; wrapping this adapter with nullSafe() is what lets a null response
   * be written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, `value`: TreatmentsResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Treatments")
    nullableListOfTreatmentAdapter.toJson(writer, value.treatments)
    writer.name("TotalResultsCount")
    nullableIntAdapter.toJson(writer, value.totalResultsCount)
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
