/*
 * Reads and writes OnlineBookingSettingsResponse JSON with Moshi by matching the five PascalCase
 * keys against a prebuilt options table and handing each value to a per-type adapter. fromJson
 * fills local variables in whatever order the keys arrive, skips unknown keys, then builds the
 * response, requiring only the settings object. toJson writes the same five keys back from the
 * response and its ApiResponse properties.
 */
package com.galrelor.brandedapp.feature.splash.data.remote.result

import com.galrelor.brandedapp.feature.splash.data.remote.OnlineBookingSettings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OnlineBookingSettingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OnlineBookingSettingsResponse>() {
    /**
     * The position of each name is the index selectName returns, so reordering these names must be
     * matched in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "OnlineBookingSettings",
        "ArgumentErrors",
        "ErrorCode",
        "ErrorMessage",
        "IsSuccess"
    )

    private val onlineBookingSettingsAdapter = moshi.adapter<OnlineBookingSettings>(OnlineBookingSettings::class.java, emptySet(), "OnlineBookingSettings")

    /**
     * Each argument error is read as an untyped value.
     */
    private val nullableArrayOfAnyAdapter: JsonAdapter<Array<Any>> = moshi.adapter(Types.arrayOf(Any::class.java), emptySet(), "ArgumentErrors")
    /**
     * The boxed Int and Boolean types let the error code and success flag stay null.
     */
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "ErrorCode")
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ErrorMessage")
    private val nullableBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsSuccess")

    override fun fromJson(reader: JsonReader): OnlineBookingSettingsResponse {
        var onlineBookingSettings: OnlineBookingSettings? = null
        var argumentErrors: Array<Any>? = null
        var errorCode: Int? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and -1 means the name is not in
            // options.
            when (reader.selectName(options)) {
                // An explicit JSON null for the settings throws, unlike the other four fields,
                // which accept null.
                0 -> onlineBookingSettings = onlineBookingSettingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "OnlineBookingSettings", "OnlineBookingSettings",
                        reader
                )
                1 -> argumentErrors = nullableArrayOfAnyAdapter.fromJson(reader)
                2 -> errorCode = nullableIntAdapter.fromJson(reader)
                3 -> errorMessage = nullableStringAdapter.fromJson(reader)
                4 -> isSuccess = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value must be skipped to keep the reader positioned at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent settings key throws here, while the other fields simply stay null.
        return OnlineBookingSettingsResponse(
                onlineBookingSettings ?: throw Util.missingProperty(
                    "OnlineBookingSettings", "OnlineBookingSettings", reader
                ),
            argumentErrors,
            errorCode,
            errorMessage,
            isSuccess
        )
    }

    /**
     * A null response is refused instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: OnlineBookingSettingsResponse?) {
        if (value === null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("OnlineBookingSettings")
        onlineBookingSettingsAdapter.toJson(writer, value.OnlineBookingSettings)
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

    /**
     * 51 is the exact length of the string built here, so the builder never needs to grow.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("OnlineBookingSettingsResponse").append(')')
    }
}
