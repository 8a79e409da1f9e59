/*
 * Converts between a MenuItemType and a JSON object keyed "LocationId", "Services", "Products",
 * "Series", "GiftCertificates", "Memberships" and "Packages". fromJson walks the object's keys
 * once, matches each against the options table and reads its value through one of two shared
 * delegate adapters. toJson writes all seven keys back in a fixed order through the same
 * delegates, and rejects a null value.
 */
package com.galrelor.brandedapp.feature.splash.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MenuItemTypeJsonAdapter(moshi: Moshi) : JsonAdapter<MenuItemType>() {

    /**
     * Positions here are the indices selectName returns, so the when branches in fromJson depend
     * on this order; for example "Series" yields 3 and is stored in series.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("LocationId", "Services", "Products", "Series", "GiftCertificates", "Memberships", "Packages")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "LocationId")
    /**
     * One Boolean adapter serves all six flag fields; the name passed is only that of the first
     * field using it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "Services")

    override fun toString(): String = "GeneratedJsonAdapter(MenuItemType)"

    override fun fromJson(reader: JsonReader): MenuItemType {
        return reader.run {
            beginObject()

            // Every field starts null, so a key absent from the input leaves that constructor
            // argument null; a key appearing twice keeps its last value.
            var locationId: Int? = null
            var services: Boolean? = null
            var products: Boolean? = null
            var series: Boolean? = null
            var giftCertificates: Boolean? = null
            var memberships: Boolean? = null
            var packages: Boolean? = null

            while(hasNext()) {
                when(selectName(options)) {
                    0 -> locationId = nullableIntAdapter.fromJson(reader)
                    1 -> services = nullableBooleanAdapter.fromJson(reader)
                    2 -> products = nullableBooleanAdapter.fromJson(reader)
                    3 -> series = nullableBooleanAdapter.fromJson(reader)
                    4 -> giftCertificates = nullableBooleanAdapter.fromJson(reader)
                    5 -> memberships = nullableBooleanAdapter.fromJson(reader)
                    6 -> packages = nullableBooleanAdapter.fromJson(reader)
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }

            // Consumes the closing brace so the caller's reader continues after this object.
            endObject()
            MenuItemType(locationId, services, products, series, giftCertificates, memberships, packages)
        }
    }

    override fun toJson(writer: JsonWriter, value: MenuItemType?) {
        writer.run {
            if (value == null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }

            beginObject()
            name("LocationId")
            nullableIntAdapter.toJson(writer, value.locationId)
            name("Services")
            nullableBooleanAdapter.toJson(writer, value.services)
            name("Products")
            nullableBooleanAdapter.toJson(writer, value.products)
            name("Series")
            nullableBooleanAdapter.toJson(writer, value.series)
            name("GiftCertificates")
            nullableBooleanAdapter.toJson(writer, value.giftCertificates)
            name("Memberships")
            nullableBooleanAdapter.toJson(writer, value.memberships)
            name("Packages")
            nullableBooleanAdapter.toJson(writer, value.packages)
            endObject()
        }
    }
}
