/*
 * Converts Address to and from a JSON object with the capitalized keys City, Country, State,
 * Street1, Street2 and Zip. The five strings share one nullable string adapter, while Country goes
 * through whatever adapter the given Moshi supplies for that type. Both adapters are fetched once
 * at construction and reused on every call.
 */
package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Address>() {
    /**
     * Capacity 29 is exactly the built text's length: 21 characters of prefix, 7 for Address and 1
     * for the parenthesis.
     */
    override fun toString(): kotlin.String =
        buildString(capacity = 29) {
            append("GeneratedJsonAdapter(")
            append("Address")
            append(')')
        }

    /**
     * selectName returns the index of a name in this list, so the when branches in fromJson must
     * keep the same order; Street1, for example, is index 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "City",
        "Country",
        "State",
        "Street1",
        "Street2",
        "Zip"
    )
    /**
     * Although fetched with City as its label, this one adapter also reads and writes State,
     * Street1, Street2 and Zip.
     */
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(
        kotlin.String::class.java,
        emptySet(),
        "City"
    )
    private val nullableCountryAdapter: JsonAdapter<Country?> = moshi.adapter(
        Country::class.java,
        emptySet(),
        "Country"
    )

    override fun fromJson(reader: JsonReader): Address {
        reader.beginObject()
        // Each field starts null and stays null if its key never appears, so a partial object
        // still yields an Address; a repeated key keeps its last value.
        var city: kotlin.String? = null
        var country: Country? = null
        var state: kotlin.String? = null
        var street1: kotlin.String? = null
        var street2: kotlin.String? = null
        var zip: kotlin.String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader on the next key, so
                    // unknown keys are dropped without error.
                    reader.skipValue()
                }

                0 -> city = nullableStringAdapter.fromJson(reader)
                1 -> country = nullableCountryAdapter.fromJson(reader)
                2 -> state = nullableStringAdapter.fromJson(reader)
                3 -> street1 = nullableStringAdapter.fromJson(reader)
                4 -> street2 = nullableStringAdapter.fromJson(reader)
                5 -> zip = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Address(
            city = city,
            country = country,
            state = state,
            street1 = street1,
            street2 = street2,
            zip = zip
        )
    }

    /**
     * A null Address throws here instead of being written as JSON null. Otherwise the keys are
     * written in this fixed order, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, value: Address?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("City")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("Country")
        nullableCountryAdapter.toJson(writer, value.country)
        writer.name("State")
        nullableStringAdapter.toJson(writer, value.state)
        writer.name("Street1")
        nullableStringAdapter.toJson(writer, value.street1)
        writer.name("Street2")
        nullableStringAdapter.toJson(writer, value.street2)
        writer.name("Zip")
        nullableStringAdapter.toJson(writer, value.zip)
        writer.endObject()
    }
}
