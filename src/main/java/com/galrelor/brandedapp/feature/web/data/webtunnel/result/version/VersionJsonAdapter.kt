/*
 * Reads and writes a Version as a JSON object with integer fields major, minor and patch, using
 * one shared Int adapter for all three. fromJson collects the fields in any order and builds the
 * Version only after the object closes. toJson writes the fields in a fixed order and rejects a
 * null value.
 */
package com.galrelor.brandedapp.feature.web.data.webtunnel.result.version

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// coming from moshi
internal class VersionJsonAdapter(moshi: Moshi) : JsonAdapter<Version>() {
    /**
     * Indices 0, 1 and 2 from selectName map to the when branches in fromJson, so reordering these
     * names would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("major", "minor", "patch")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "major")

    /**
     * A capacity of 29 is the exact length of "GeneratedJsonAdapter(Version)": 21 characters for
     * the prefix, 7 for the name and 1 for the parenthesis.
     */
    override fun toString(): String = StringBuilder(29).append("GeneratedJsonAdapter(").append("Version")
        .append(')').toString()

    override fun fromJson(reader: JsonReader): Version {
        var major: Int? = null
        var minor: Int? = null
        var patch: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for a field fails at once with an error naming that field.
                // If a key repeats, the last value wins.
                0 -> major = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("major",
                    "major", reader)
                1 -> minor = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minor",
                    "minor", reader)
                2 -> patch = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("patch",
                    "patch", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null, and the read fails here with a
        // missing-property error. For example, {"major":1,"minor":2} throws for patch.
        return Version(
            major = major ?: throw Util.missingProperty("major", "major", reader),
            minor = minor ?: throw Util.missingProperty("minor", "minor", reader),
            patch = patch ?: throw Util.missingProperty("patch", "patch", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Version?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("major")
        this.intAdapter.toJson(writer, value.major)
        writer.name("minor")
        this.intAdapter.toJson(writer, value.minor)
        writer.name("patch")
        this.intAdapter.toJson(writer, value.patch)
        writer.endObject()
    }
}
