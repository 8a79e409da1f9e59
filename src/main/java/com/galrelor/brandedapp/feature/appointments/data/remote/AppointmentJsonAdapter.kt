/*
 * Converts Appointment objects to and from JSON objects with capitalized keys. Each field is
 * handled by a value adapter, taken once from the supplied Moshi instance when the adapter is
 * built. Reading walks the object's entries in any order, keeps each recognized value in a local
 * and discards unknown entries, then builds the Appointment after the object closes. ID is the
 * only field that must be present and non-null; every other field becomes null when absent.
 * Writing emits all ten names in one fixed order.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote

import com.galrelor.brandedapp.core.data.remote.Price
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AppointmentJsonAdapter(moshi: Moshi) : JsonAdapter<Appointment>() {
    /**
     * A name's position here is the index selectName returns, so the branches in fromJson must
     * follow this exact order; inserting or reordering a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Confirmable", "FinalTotal", "ID",
            "IsCancelled", "IsNoShow", "LocationID", "Status", "StartDateTimeOffset",
            "EndDateTimeOffset", "AppointmentTreatments")
    /**
     * One adapter per value type, reused by every field of that type, so Confirmable, IsCancelled
     * and IsNoShow all read and write through this one instance.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "Confirmable")
    private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter(Price::class.java, emptySet(), "FinalTotal")
    /**
     * Looked up with the primitive Long class, while LocationID below uses the boxed class, since
     * ID is the only field not declared nullable here.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "ID")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "LocationID")
    private val nullableAppointmentStatusAdapter: JsonAdapter<AppointmentStatus?> = moshi.adapter(AppointmentStatus::class.java, emptySet(), "Status")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "StartDateTimeOffset")
    private val nullableListOfAppointmentTreatmentAdapter: JsonAdapter<List<AppointmentTreatment>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AppointmentTreatment::class.java), emptySet(), "AppointmentTreatments")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Appointment").append(')')
    }

    override fun fromJson(reader: JsonReader): Appointment {
        // Each local starts as null, so an absent key leaves that field null; a key repeated in
        // the input overwrites the earlier value.
        var confirmable: Boolean? = null
        var finalTotal: Price? = null
        var id: Long? = null
        var isCancelled: Boolean? = null
        var isNoShow: Boolean? = null
        var locationId: Long? = null
        var status: AppointmentStatus? = null
        var startDateTimeOffset: String? = null
        var endDateTimeOffset: String? = null
        var appointmentTreatments: List<AppointmentTreatment>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unrecognized name yields -1; for example {"ID": 5, "Notes": "x"} skips Notes and
            // returns an Appointment with id 5 and every other field null.
            when (reader.selectName(options)) {
                0 -> confirmable = nullableBooleanAdapter.fromJson(reader)
                1 -> finalTotal = nullablePriceAdapter.fromJson(reader)
                2 -> id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ID", "ID", reader)
                3 -> isCancelled = nullableBooleanAdapter.fromJson(reader)
                4 -> isNoShow = nullableBooleanAdapter.fromJson(reader)
                5 -> locationId = nullableLongAdapter.fromJson(reader)
                6 -> status = nullableAppointmentStatusAdapter.fromJson(reader)
                7 -> startDateTimeOffset = nullableStringAdapter.fromJson(reader)
                8 -> endDateTimeOffset = nullableStringAdapter.fromJson(reader)
                9 -> appointmentTreatments = nullableListOfAppointmentTreatmentAdapter.fromJson(reader)
                -1 -> {
                    // The name is skipped before its value so that skipValue consumes the value
                    // and not the pending name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for whatever
        // reads next.
        reader.endObject()
        // Building the result only after the loop lets keys arrive in any order; an empty object
        // {} throws a missing-property error for ID here.
        return Appointment(
                confirmable = confirmable,
                finalTotal = finalTotal,
                id = id ?: throw Util.missingProperty("ID", "ID", reader),
                isCancelled = isCancelled,
                isNoShow = isNoShow,
                locationId = locationId,
                status = status,
                startDateTimeOffset = startDateTimeOffset,
                endDateTimeOffset = endDateTimeOffset,
                appointmentTreatments = appointmentTreatments
        )
    }

    override fun toJson(writer: JsonWriter, value: Appointment?) {
        if (value == null) {
            // A null Appointment is rejected outright; callers that need null handling must use
            // the nullSafe wrapper the message names.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names follow the options order and are written even for null fields; whether those nulls
        // appear in the output depends on the writer's own settings.
        writer.name("Confirmable")
        nullableBooleanAdapter.toJson(writer, value.confirmable)
        writer.name("FinalTotal")
        nullablePriceAdapter.toJson(writer, value.finalTotal)
        writer.name("ID")
        longAdapter.toJson(writer, value.id)
        writer.name("IsCancelled")
        nullableBooleanAdapter.toJson(writer, value.isCancelled)
        writer.name("IsNoShow")
        nullableBooleanAdapter.toJson(writer, value.isNoShow)
        writer.name("LocationID")
        nullableLongAdapter.toJson(writer, value.locationId)
        writer.name("Status")
        nullableAppointmentStatusAdapter.toJson(writer, value.status)
        writer.name("StartDateTimeOffset")
        nullableStringAdapter.toJson(writer, value.startDateTimeOffset)
        writer.name("EndDateTimeOffset")
        nullableStringAdapter.toJson(writer, value.endDateTimeOffset)
        writer.name("AppointmentTreatments")
        nullableListOfAppointmentTreatmentAdapter.toJson(writer, value.appointmentTreatments)
        writer.endObject()
    }
}
