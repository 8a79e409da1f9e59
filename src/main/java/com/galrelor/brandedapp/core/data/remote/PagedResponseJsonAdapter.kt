/*
 * Maps PagedResponse<T> to and from JSON for one element type, which the caller supplies as
 * types[0]. The Results adapter is built for List of that type, and the other fields use Moshi's
 * adapters for Int, String, Boolean and Object arrays. fromJson reads the six known keys in any
 * order, skips the rest and passes them to the PagedResponse constructor. toJson writes the same
 * six keys, taking the four status fields from the value's argumentErrors, errorCode, errorMessage
 * and isSuccess properties.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class PagedResponseJsonAdapter<T : Any>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<PagedResponse<T>>() {
    /**
     * The order here fixes the selectName indices 0 to 5 that fromJson's when branches use.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Results", "TotalResultsCount",
        "ArgumentErrors", "ErrorCode", "ErrorMessage", "IsSuccess")

    /**
     * types must hold at least one entry, or the types[0] lookup throws while the adapter is being
     * built.
     */
    private val nullableListOfTNullableAnyAdapter: JsonAdapter<List<T>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "Results")

    /**
     * This single adapter serves both TotalResultsCount and ErrorCode, because both are nullable
     * Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "TotalResultsCount")

    /**
     * Elements are read as Any, so with Moshi's Object adapter a JSON object becomes a Map and a
     * number becomes a Double.
     */
    private val nullableArrayOfAnyAdapter: JsonAdapter<Array<Any>?> =
        moshi.adapter(Types.arrayOf(Any::class.java), emptySet(), "ArgumentErrors")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "ErrorMessage")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "IsSuccess")

    override fun toString(): String = "GeneratedJsonAdapter(" + "PagedResponse" + ")"

    override fun fromJson(reader: JsonReader): PagedResponse<T> {
        // Each local starts as null and stays null when its key is absent.
        var results: List<T>? = null
        var totalResultsCount: Int? = null
        var argErrors: Array<Any>? = null
        var errCode: Int? = null
        var errMessage: String? = null
        var success: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> results = nullableListOfTNullableAnyAdapter.fromJson(reader)
                1 -> totalResultsCount = nullableIntAdapter.fromJson(reader)
                2 -> argErrors = nullableArrayOfAnyAdapter.fromJson(reader)
                3 -> errCode = nullableIntAdapter.fromJson(reader)
                4 -> errMessage = nullableStringAdapter.fromJson(reader)
                5 -> success = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // For index -1 the unknown name and its whole value are skipped, so a nested
                    // object under a foreign key does not upset the loop.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"Results":[],"Extra":1} gives an empty Results list and every other field
        // null.
        return PagedResponse<T>(
            Results = results,
            TotalResultsCount = totalResultsCount,
            ArgumentErrors = argErrors,
            ErrorCode = errCode,
            ErrorMessage = errMessage,
            IsSuccess = success
        )
    }

    override fun toJson(writer: JsonWriter, value: PagedResponse<T>?) {
        // A null PagedResponse is refused. Wrap the adapter in nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Results")
        nullableListOfTNullableAnyAdapter.toJson(writer, value.Results)
        writer.name("TotalResultsCount")
        nullableIntAdapter.toJson(writer, value.TotalResultsCount)
        writer.name("ArgumentErrors")
        // The status values are read through the lowercase properties, not the capitalised
        // constructor parameters, which are passed on to ApiResponse and are not properties of
        // this class.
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
