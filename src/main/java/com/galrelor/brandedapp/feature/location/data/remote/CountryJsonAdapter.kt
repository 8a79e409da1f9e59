/*
 * Converts Country to and from a JSON object with the keys Id and Name. Fields may arrive in any
 * order, and any absent field is left null. Both value adapters are taken from the given Moshi
 * once, at construction.
 */
package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CountryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Country>() {
    /**
     * Capacity 29 fits the built text exactly: 21 prefix characters, 7 for Country and 1 for the
     * parenthesis.
     */
    override fun toString(): kotlin.String =
        buildString(capacity = 29) {
            append("GeneratedJsonAdapter(")
            append("Country")
            append(')')
        }

    private val options: JsonReader.Options = JsonReader.Options.of("Id", "Name")
    /**
     * javaObjectType requests the boxed Integer adapter instead of primitive int, so a missing or
     * null Id can be represented.
     */
    private val nullableIntAdapter: JsonAdapter<kotlin.Int?> = moshi.adapter(
        kotlin.Int::class.javaObjectType,
        emptySet(),
        "Id"
    )
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(
        kotlin.String::class.java,
        emptySet(),
        "Name"
    )

    override fun fromJson(reader: JsonReader): Country {
        reader.beginObject()
        var id: kotlin.Int? = null
        var name: kotlin.String? = null
        while (reader.hasNext()) {
            // selectName returns 0 for Id and 1 for Name, following options, and -1 for any other
            // key; a -1 key is skipped along with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Country(
            id = id,
            name = name
        )
    }

    /**
     * A null Country throws instead of being written as JSON null; otherwise Id is always written
     * before Name.
     */
    override fun toJson(writer: JsonWriter, value: Country?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
