/*
 * Maps a VersionCheck to and from a JSON object with the keys "allow_access", "update_available",
 * "title", "body" and "url". fromJson reads keys in any order, routes the two flags through a
 * shared Boolean adapter and the three texts through a shared String adapter, and ignores unknown
 * keys. toJson emits all five keys in that fixed order.
 */
package com.galrelor.brandedapp.feature.splash.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VersionCheckJsonAdapter(moshi: Moshi) : JsonAdapter<VersionCheck>() {

    /**
     * Index order must match the when branches below: 0 and 1 are the flags, 2 to 4 the strings,
     * so "body" lands in branch 3.
     */
    private val options = JsonReader.Options.of("allow_access", "update_available", "title", "body", "url")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "allow_access")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(VersionCheck)"

    override fun fromJson(reader: JsonReader): VersionCheck {
        return reader.run {
            beginObject()

            // Any field whose key is absent stays null and reaches VersionCheck as null.
            var allowAccess: Boolean? = null
            var updateAvailable: Boolean? = null
            var title: String? = null
            var body: String? = null
            var url: String? = null

            while (hasNext()) {
                when (selectName(options)) {
                    0 -> allowAccess = nullableBooleanAdapter.fromJson(reader)
                    1 -> updateAvailable = nullableBooleanAdapter.fromJson(reader)
                    2 -> title= nullableStringAdapter.fromJson(reader)
                    3 -> body = nullableStringAdapter.fromJson(reader)
                    4 -> url = nullableStringAdapter.fromJson(reader)
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }

            endObject()

            VersionCheck(allowAccess, updateAvailable, title, body, url)
        }
    }

    override fun toJson(writer: JsonWriter, value: VersionCheck?) {
        writer.run {
            // A null VersionCheck is rejected; wrapping the adapter with nullSafe is needed to
            // write JSON null.
            if (value == null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }

            beginObject()
            name("allow_access")
            nullableBooleanAdapter.toJson(writer, value.allowAccess)
            name("update_available")
            nullableBooleanAdapter.toJson(writer, value.updateAvailable)
            name("title")
            nullableStringAdapter.toJson(writer, value.title)
            name("body")
            nullableStringAdapter.toJson(writer, value.body)
            name("url")
            nullableStringAdapter.toJson(writer, value.url)

            endObject()
        }
    }
}
