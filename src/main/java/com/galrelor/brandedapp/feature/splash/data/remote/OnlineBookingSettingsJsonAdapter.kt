/*
 * Reads and writes OnlineBookingSettings as a JSON object with the single key "SelectTechnician",
 * mapping its Boolean or null value through a delegate adapter and skipping any other key.
 */
package com.galrelor.brandedapp.feature.splash.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OnlineBookingSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<OnlineBookingSettings>() {

    private val options: JsonReader.Options = JsonReader.Options.of("SelectTechnician")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "SelectTechnician")
    override fun toString(): String = "GeneratedJsonAdapter(OnlineBookingSettings)"

    override fun fromJson(reader: JsonReader): OnlineBookingSettings {
        reader.run {
            beginObject()
            // Stays null when the key is missing; a repeated key keeps the last value read.
            var selectTechnician: Boolean? = null

            while(hasNext()) {
                when(selectName(options)) {
                    0 -> selectTechnician = nullableBooleanAdapter.fromJson(reader)
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }

            endObject()
            return OnlineBookingSettings(selectTechnician)
        }
    }

    override fun toJson(writer: JsonWriter, value: OnlineBookingSettings?) {
        writer.run {
            // Throws for a null settings object instead of writing JSON null.
            if (value == null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }

            beginObject()
            name("SelectTechnician")
            nullableBooleanAdapter.toJson(writer, value.selectTechnician)

            endObject()
        }
    }
}
