/*
 * Reads and writes Treatment objects as JSON objects with capitalized keys such as "ID" and
 * "EmployeeTreatments". Each value is handed to a Moshi adapter built once in the constructor.
 * fromJson matches keys through the options table, fills local variables and builds the Treatment
 * in one call, while toJson writes the same twelve names in the same order.
 */
package com.galrelor.brandedapp.feature.book.data.remote

import com.galrelor.brandedapp.core.data.remote.LookupOption
import com.galrelor.brandedapp.core.data.remote.Price
import com.galrelor.brandedapp.feature.staff.data.remote.EmployeeTreatment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TreatmentJsonAdapter(moshi: Moshi) : JsonAdapter<Treatment>() {
    /**
     * The position of a name in this list is the index selectName returns, so reordering it means
     * renumbering the when branches in fromJson. Matching is exact and case-sensitive.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ID", "AllowCustomersToBookOnline",
            "Category", "Description", "IsActive", "IsDeleted", "Name", "Price",
            "SubCategory", "TotalDuration", "DoesNotRequireStaff", "EmployeeTreatments")
    /**
     * One adapter per value type serves every field of that type, so the field name given here
     * does not tie it to "ID". The Boolean? adapter, for example, reads four properties.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "ID")
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType, emptySet(), "AllowCustomersToBookOnline")

    private val nullableLookupOptionAdapter = moshi.adapter<LookupOption?>(LookupOption::class.java,
            emptySet(), "Category")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "Description")
    private val nullablePriceAdapter = moshi.adapter<Price?>(Price::class.java, emptySet(), "Price")
    private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "TotalDuration")
    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would lose,
     * so Moshi can choose the EmployeeTreatment adapter for the elements.
     */
    private val nullableListOfEmployeeTreatmentAdapter = moshi.adapter<List<EmployeeTreatment>?>(
            Types.newParameterizedType(List::class.java, EmployeeTreatment::class.java),
            emptySet(), "EmployeeTreatments")
    /**
     * No key is required, and an absent key leaves its variable null. If a key repeats, the later
     * value wins. For example, {"Name":"Cut","Extra":1} gives a Treatment with name "Cut", all
     * other properties null, and Extra skipped.
     */
    override fun fromJson(reader: JsonReader): Treatment {
        reader.beginObject()
        var id: Int? = null
        var allowCustomersToBookOnline: Boolean? = null
        var category: LookupOption? = null
        var description: String? = null
        var isActive: Boolean? = null
        var isDeleted: Boolean? = null
        var name: String? = null
        var price: Price? = null
        var subCategory: LookupOption? = null
        var totalDuration: Double? = null
        var doesNotRequireStaff: Boolean? = null
        var employeeTreatments: List<EmployeeTreatment>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> allowCustomersToBookOnline = nullableBooleanAdapter
                        .fromJson(reader)
                2 -> category = nullableLookupOptionAdapter.fromJson(
                        reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> isActive = nullableBooleanAdapter.fromJson(reader)
                5 -> isDeleted = nullableBooleanAdapter.fromJson(reader)
                6 -> name = nullableStringAdapter.fromJson(reader)
                7 -> price = nullablePriceAdapter.fromJson(reader)
                8 -> subCategory = nullableLookupOptionAdapter.fromJson(reader)
                9 -> totalDuration = nullableDoubleAdapter.fromJson(reader)
                10 -> doesNotRequireStaff =
                        nullableBooleanAdapter.fromJson(reader)
                11 -> employeeTreatments = nullableListOfEmployeeTreatmentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue must follow skipName; otherwise the unread value would be next
                    // when the loop expects a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Treatment(id = id, allowCustomersToBookOnline = allowCustomersToBookOnline, category = category,
                description = description,
                isActive = isActive, isDeleted = isDeleted, name = name, price = price, subCategory = subCategory,
                totalDuration = totalDuration, doesNotRequireStaff = doesNotRequireStaff,
                employeeTreatments = employeeTreatments)
    }

    /**
     * The Treatment itself may not be null here; a nullable value must go through nullSafe(). All
     * twelve names are written. Whether a null property appears as JSON null or is dropped depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Treatment?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("AllowCustomersToBookOnline")
        nullableBooleanAdapter.toJson(writer, value.allowCustomersToBookOnline)
        writer.name("Category")
        nullableLookupOptionAdapter.toJson(writer, value.category)
        writer.name("Description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("IsActive")
        nullableBooleanAdapter.toJson(writer, value.isActive)
        writer.name("IsDeleted")
        nullableBooleanAdapter.toJson(writer, value.isDeleted)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("Price")
        nullablePriceAdapter.toJson(writer, value.price)
        writer.name("SubCategory")
        nullableLookupOptionAdapter.toJson(writer, value.subCategory)
        writer.name("TotalDuration")
        nullableDoubleAdapter.toJson(writer, value.totalDuration)
        writer.name("DoesNotRequireStaff")
        nullableBooleanAdapter.toJson(writer, value.doesNotRequireStaff)
        writer.name("EmployeeTreatments")
        nullableListOfEmployeeTreatmentAdapter.toJson(writer, value.employeeTreatments)
        writer.endObject()
    }


    override fun toString(): String {
        // The capacity of 31 equals the length of "GeneratedJsonAdapter(Treatment)" (21 + 9 + 1
        // characters), so the builder never grows.
        return (31).let {
            with(StringBuilder(it)) {
                append("GeneratedJsonAdapter(").
                        append("Treatment").append(')')
               toString()
            }
        }
    }

}
