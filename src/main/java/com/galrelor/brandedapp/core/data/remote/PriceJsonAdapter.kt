/*
 * Converts a Price to and from a JSON object with the keys "Amount" and "CurrencyCode". Each value
 * is handled by a nullable adapter taken from the Moshi instance passed in. Reading walks the
 * object key by key, keeps the last value seen for each known key and skips any other key. Writing
 * emits both keys in a fixed order and writes JSON null for absent values.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PriceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Price>() {
    /**
     * The position of each name in this list is the index selectName returns: 0 for "Amount" and 1
     * for "CurrencyCode", which match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Amount", "CurrencyCode")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "Amount")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "CurrencyCode")

    override fun toString(): String = "GeneratedJsonAdapter(${"Price"})"

    override fun fromJson(reader: JsonReader): Price {
        reader.beginObject()
        var amount: Double? = null
        var currencyCode: String? = null
        while(reader.hasNext()) {
            when(reader.selectName(this.options)) {
                // A repeated key overwrites the earlier value, and a missing key leaves its field
                // null, so {} yields a Price with both values null.
                0 -> amount = nullableDoubleAdapter.fromJson(reader)
                1 -> currencyCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Price(
        amount = amount,
        currencyCode = currencyCode
        )
    }

    override fun toJson(writer: JsonWriter, value: Price?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("Amount")
        nullableDoubleAdapter.toJson(writer, value.amount)

        writer.name("CurrencyCode")
        nullableStringAdapter.toJson(writer, value.currencyCode)

        writer.endObject()
    }
}
