/*
 * Converts between a JSON object keyed EmployeeID, RequestedPrice and four duration names and an
 * EmployeeTreatment, using one nullable Int adapter and one nullable Double adapter from the
 * supplied Moshi. fromJson fills locals by options index and builds the object only after the
 * closing brace is read, while toJson writes the same six keys in the same order. Absent keys
 * leave their fields null.
 */
package com.galrelor.brandedapp.feature.staff.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmployeeTreatmentJsonAdapter(moshi: Moshi) : JsonAdapter<EmployeeTreatment>() {
    /**
     * Position in this list is the branch number in fromJson, so the list and the when must change
     * together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("EmployeeID", "RequestedPrice", "TreatmentDuration", "FinishTimeDuration",
            "ProcessingTimeDuration", "TotalDuration")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "EmployeeID")

    /**
     * Serves only RequestedPrice and TotalDuration; the other three durations go through the Int
     * adapter, which does not accept a fractional number.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
        "RequestedPrice")

    override fun toString(): String {
        // Capacity 39 is the exact length: 21 for the prefix, 17 for EmployeeTreatment and 1 for
        // the parenthesis.
        val sb = StringBuilder(39)
        sb.append("GeneratedJsonAdapter(").append("EmployeeTreatment").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): EmployeeTreatment {
        var employeeId: Int? = null
        var requestedPrice: Double? = null
        var treatmentDuration: Int? = null
        var finishTimeDuration: Int? = null
        var processingTimeDuration: Int? = null
        var totalDuration: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> employeeId = nullableIntAdapter.fromJson(reader)
                1 -> requestedPrice = nullableDoubleAdapter.fromJson(reader)
                2 -> treatmentDuration = nullableIntAdapter.fromJson(reader)
                3 -> finishTimeDuration = nullableIntAdapter.fromJson(reader)
                4 -> processingTimeDuration = nullableIntAdapter.fromJson(reader)
                5 -> totalDuration = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Keys not in options are consumed with their values so the loop can reach
                    // endObject.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EmployeeTreatment(employeeId, requestedPrice, treatmentDuration, finishTimeDuration,
            processingTimeDuration, totalDuration)
    }

    override fun toJson(writer: JsonWriter, value: EmployeeTreatment?) {
        // Null is refused rather than written as JSON null; wrap this adapter with nullSafe() to
        // allow it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("EmployeeID")
        nullableIntAdapter.toJson(writer, value.employeeId)
        writer.name("RequestedPrice")
        nullableDoubleAdapter.toJson(writer, value.requestedPrice)
        writer.name("TreatmentDuration")
        nullableIntAdapter.toJson(writer, value.treatmentDuration)
        writer.name("FinishTimeDuration")
        nullableIntAdapter.toJson(writer, value.finishTimeDuration)
        writer.name("ProcessingTimeDuration")
        nullableIntAdapter.toJson(writer, value.processingTimeDuration)
        writer.name("TotalDuration")
        nullableDoubleAdapter.toJson(writer, value.totalDuration)
        writer.endObject()
    }
}
