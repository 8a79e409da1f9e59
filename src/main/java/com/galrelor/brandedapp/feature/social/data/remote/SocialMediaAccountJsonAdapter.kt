/*
 * Converts a SocialMediaAccount to and from a JSON object with the keys "Name", "Link" and
 * "Handle", using one nullable String adapter for all three. fromJson gathers values into locals
 * and builds the account after the object closes, while toJson writes the three keys in fixed
 * order.
 */
package com.galrelor.brandedapp.feature.social.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SocialMediaAccountJsonAdapter(moshi: Moshi) : JsonAdapter<SocialMediaAccount>() {
    /**
     * The order here sets the indices that selectName returns (Name 0, Link 1, Handle 2), so it
     * must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Name", "Link", "Handle")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "Name")
    
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SocialMediaAccount").append(')')
    }

    override fun fromJson(reader: JsonReader): SocialMediaAccount {
        var name: String? = null
        var link: String? = null
        var handle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"Handle":"x","Extra":1}, this yields 2 and then -1.
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> link = nullableStringAdapter.fromJson(reader)
                2 -> handle = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped as well so that the next hasNext sees the following
                    // key. If it were not skipped, that value would be read as a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that are absent stay null. This adapter accepts them; the domain mapper then
        // rejects a missing name.
        return SocialMediaAccount(
            name = name,
            link = link,
            handle = handle
        )
    }

    override fun toJson(writer: JsonWriter, value: SocialMediaAccount?) {
        // Nulls are refused here, so a nullable account needs nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("Link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("Handle")
        nullableStringAdapter.toJson(writer, value.handle)
        writer.endObject()
    }
}
