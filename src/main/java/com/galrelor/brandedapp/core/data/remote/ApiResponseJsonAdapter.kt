/*
 * Converts an ApiResponse to and from a JSON object with the keys ArgumentErrors, ErrorCode,
 * ErrorMessage and IsSuccess, passing each value to a Moshi adapter built once in the constructor.
 * fromJson matches keys by their index in options, and toJson writes all four keys in a fixed
 * order. Every field is nullable, so absent or null keys never make reading fail.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ApiResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiResponse>() {
    /**
     * The order of these names sets the indices 0 to 3 that fromJson switches on, so reordering
     * them would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ArgumentErrors", "ErrorCode", "ErrorMessage", "IsSuccess")

    /**
     * The element type is Any, so each array element comes back in Moshi's default shape for
     * untyped JSON: maps, lists, strings, doubles, booleans or null.
     */
    private val nullableArrayOfAnyAdapter: JsonAdapter<Array<Any>?> =
        moshi.adapter(Types.arrayOf(Any::class.java), emptySet(), "ArgumentErrors")

    /**
     * javaObjectType selects the boxed Integer adapter, which returns null for a JSON null instead
     * of failing, as the Int? type needs.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "ErrorCode")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "ErrorMessage")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsSuccess")

    override fun toString(): String = "GeneratedJsonAdapter(ApiResponse)"

    /**
     * Each local starts as null and stays null if its key never appears. If a key appears twice,
     * the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): ApiResponse {
        var argumentErrors: Array<Any>? = null
        var errorCode: Int? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> argumentErrors = nullableArrayOfAnyAdapter.fromJson(reader)
                1 -> errorCode = nullableIntAdapter.fromJson(reader)
                2 -> errorMessage = nullableStringAdapter.fromJson(reader)
                3 -> isSuccess = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key needs both its name and its value consumed to keep the reader
                    // aligned. For example, {"Extra":1,"IsSuccess":true} yields isSuccess = true.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiResponse(
            argumentErrors = argumentErrors,
            errorCode = errorCode,
            errorMessage = errorMessage,
            isSuccess = isSuccess
        )
    }

    /**
     * A null ApiResponse is rejected rather than written, so callers that need null must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ApiResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are always written. Null values go out as JSON null, and the writer's
        // serializeNulls setting decides whether those pairs are kept.
        writer.beginObject()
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
