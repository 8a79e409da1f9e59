/*
 * Converts ResetPasswordRequest to and from a JSON object keyed "Firstname", "Email" and
 * "LocationID", note the lower-case "name" unlike the create-account adapter. fromJson reads
 * fields by their option index and skips unknown keys. It calls the primary constructor directly,
 * with no defaults mask, so any key missing from the input reaches the constructor as null. toJson
 * always writes the three keys in the same order.
 */
package com.galrelor.brandedapp.feature.login.data.remote.param

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ResetPasswordRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResetPasswordRequest>() {
    /**
     * Positions in this list are the branch numbers in fromJson; the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Firstname", "Email", "LocationID")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "Firstname")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "LocationID")

    override fun toString(): String {
        return StringBuilder(42).append("GeneratedJsonAdapter(").append("ResetPasswordRequest").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): ResetPasswordRequest {
        reader.beginObject()
        var firstName: String? = null
        var email: String? = null
        var locationId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unmatched key is skipped with its value so parsing carries on with the
                    // next one.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    firstName = this.nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    email = this.nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    locationId = this.nullableIntAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Missing keys stay null here, e.g. {"Email":"x"} gives ResetPasswordRequest(null, "x",
        // null).
        return ResetPasswordRequest(firstName, email, locationId)
    }

    override fun toJson(writer: JsonWriter, value: ResetPasswordRequest?) {
        // A null request throws; wrapping with nullSafe() is the only way to write null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Firstname")
        this.nullableStringAdapter.toJson(writer,
            value.firstName)
        writer.name("Email")
        this.nullableStringAdapter.toJson(writer,
            value.email)
        writer.name("LocationID")
        this.nullableIntAdapter.toJson(writer,
            value.locationId)
        writer.endObject()
    }
}
