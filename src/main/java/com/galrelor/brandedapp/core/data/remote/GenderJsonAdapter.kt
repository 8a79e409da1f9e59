/*
 * Maps a Gender to and from a JSON object with "ID" and "Name" keys, using Int and String adapters
 * taken from the given Moshi. fromJson reads keys in any order and matches each against a prebuilt
 * options table. It hands each value to the matching nullable adapter and skips keys it does not
 * know. toJson writes the two keys in a fixed order.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GenderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Gender>() {
    /**
     * The order of the names fixes the indices that selectName returns: 0 for "ID" and 1 for
     * "Name". The when in fromJson depends on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ID", "Name")

    /**
     * The boxed Integer type is requested so that a JSON null reads as a null id instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "ID")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "Name")

    override fun toString(): String = "GeneratedJsonAdapter(" + "Gender" + ")"

    override fun fromJson(reader: JsonReader): Gender {
        var id: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Index -1 means the key is not in options. Both the name and its value must
                    // be consumed so that the reader is left at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that is absent keeps its null, so an empty object {} gives Gender(id = null, name
        // = null).
        return Gender(
            id = id,
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, value: Gender?) {
        // A null Gender is rejected outright. A caller who wants JSON null must use the nullSafe()
        // wrapper.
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
