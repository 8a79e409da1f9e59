/*
 * Reads and writes WebSignal JSON objects with the keys id, senderID and payload. fromJson walks
 * the object once, matches each key against options by index and keeps the last value seen for
 * each key, then builds the WebSignal. toJson writes all three keys in a fixed order. One String
 * adapter serves both id and senderID, and payload goes through a Map<String, Any> adapter.
 */
package com.galrelor.android.webtunnel.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [WebSignal].
 */
class WebSignalJsonAdapter(moshi: Moshi) : JsonAdapter<WebSignal>() {
    /**
     * Indices 0, 1 and 2 here must match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "senderID", "payload")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "payload")

    override fun fromJson(reader: JsonReader): WebSignal {
        var id: String? = null
        var senderID: String? = null
        var payload: Map<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id or senderID throws at once, while an absent key
                // throws only after the loop, through missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                1 -> senderID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("senderID", "senderID", reader)
                // Payload may be null or absent; in both cases the WebSignal gets null.
                2 -> payload = nullableMapOfStringAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys, where selectName returns -1, are skipped together with their
                    // values, so {"id":"a","senderID":"b","x":1} reads as id a, sender b, payload
                    // null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WebSignal(
            id ?: throw Util.missingProperty("id", "id", reader),
            senderID ?: throw Util.missingProperty("senderID", "senderID", reader),
            payload
        )
    }

    override fun toJson(writer: JsonWriter, value: WebSignal?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("senderID")
        stringAdapter.toJson(writer, value.senderID)
        writer.name("payload")
        nullableMapOfStringAnyAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("WebSignal").append(')')
    }
}
