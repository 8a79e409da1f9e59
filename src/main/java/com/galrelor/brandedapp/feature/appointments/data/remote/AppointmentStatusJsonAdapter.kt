/*
 * Converts AppointmentStatus objects to and from JSON objects that hold an ID and a Name. It
 * follows the same pattern as the appointment adapter: unknown keys are skipped, ID must be
 * present and non-null, and Name becomes null when absent. Adapters for both values are obtained
 * from the Moshi instance at construction.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppointmentStatusJsonAdapter(moshi: Moshi) : JsonAdapter<AppointmentStatus>() {
    /**
     * Indices 0 and 1 map to the ID and Name branches in fromJson, so this list and those branches
     * must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ID", "Name")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "ID")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "Name")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AppointmentStatus").append(')')
    }

    override fun fromJson(reader: JsonReader): AppointmentStatus {
        var id: Long? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ID", "ID", reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppointmentStatus(
                id = id ?: throw Util.missingProperty("ID", "ID", reader),
                name = name
        )
    }

    override fun toJson(writer: JsonWriter, value: AppointmentStatus?) {
        // Writing null throws, so the adapter must be wrapped with nullSafe wherever a status may
        // be null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ID")
        longAdapter.toJson(writer, value.id)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
