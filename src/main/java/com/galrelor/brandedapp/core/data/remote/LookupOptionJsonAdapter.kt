/*
 * Converts a LookupOption to and from a JSON object with "ID" and "Name" keys. fromJson matches
 * each key against an options table, sends its value to a nullable Int or String adapter from
 * Moshi, and skips any other key. toJson writes the same two keys in that order.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LookupOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LookupOption>() {
    /**
     * Position sets the index: "ID" is 0 and "Name" is 1, as the when branches in fromJson expect.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ID", "Name")

    /**
     * Asks for the boxed Integer so that JSON null becomes a null id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "ID")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "Name")

    override fun toString(): String = "GeneratedJsonAdapter(" + "LookupOption" + ")"

    override fun fromJson(reader: JsonReader): LookupOption {
        var id: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                // A repeated key overwrites the value read before it.
                1 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised keys give -1. Skipping both the name and the value keeps the
                    // reader in step with the object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields missing from the JSON stay null. For example, {"Name":"A"} gives LookupOption(id
        // = null, name = "A").
        return LookupOption(
            id = id,
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, value: LookupOption?) {
        // Writing a null LookupOption throws. Callers wrap the adapter with nullSafe() to write
        // JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
