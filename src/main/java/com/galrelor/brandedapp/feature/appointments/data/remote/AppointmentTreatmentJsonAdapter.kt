/*
 * Reads and writes AppointmentTreatment as a JSON object with nine capitalized keys, using Moshi.
 * fromJson accepts the keys in any order. It matches each key to an index in the options table and
 * reads the value with a delegate adapter obtained once from the Moshi instance at construction.
 * toJson writes all nine keys in a fixed order through the same delegates. Every field is
 * nullable, so a key that never appears leaves its field null.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote

import com.galrelor.brandedapp.feature.book.data.remote.Treatment
import com.galrelor.brandedapp.feature.staff.data.remote.Employee
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppointmentTreatmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppointmentTreatment>() {

    /**
     * The position of each name is the index that selectName returns, and branch i in fromJson
     * assigns field i. For example, "Treatment" is index 6. Reordering this list without
     * reordering those branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ID",
        "AppointmentID",
        "StartDateTimeOffset",
        "EndDateTimeOffset",
        "EmployeeWasRequested",
        "GenderPreferenceFemale",
        "Treatment",
        "Employee",
        "Employee2"
    )

    /**
     * One Long? delegate serves both ID and AppointmentID. The name argument does not limit which
     * keys it reads.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "ID")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "StartDateTimeOffset")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "EmployeeWasRequested")

    private val nullableTreatmentAdapter: JsonAdapter<Treatment?> =
        moshi.adapter(Treatment::class.java, emptySet(), "Treatment")

    /**
     * Shared by the Employee and Employee2 keys.
     */
    private val nullableEmployeeAdapter: JsonAdapter<Employee?> =
        moshi.adapter(Employee::class.java, emptySet(), "Employee")

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("AppointmentTreatment").append(')')
        }
    }

    /**
     * If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): AppointmentTreatment {
        var id: Long? = null
        var appointmentId: Long? = null
        var startDateTimeOffset: String? = null
        var endDateTimeOffset: String? = null
        var employeeWasRequested: Boolean? = null
        var genderPreferenceFemale: Boolean? = null
        var treatment: Treatment? = null
        var employee: Employee? = null
        var employee2: Employee? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1. Because selectName has not consumed the name in that case,
            // both skipName and skipValue are needed to move the reader to the next key.
            when (reader.selectName(options)) {
                0 -> id = nullableLongAdapter.fromJson(reader)
                1 -> appointmentId = nullableLongAdapter.fromJson(reader)
                2 -> startDateTimeOffset = nullableStringAdapter.fromJson(reader)
                3 -> endDateTimeOffset = nullableStringAdapter.fromJson(reader)
                4 -> employeeWasRequested = nullableBooleanAdapter.fromJson(reader)
                5 -> genderPreferenceFemale = nullableBooleanAdapter.fromJson(reader)
                6 -> treatment = nullableTreatmentAdapter.fromJson(reader)
                7 -> employee = nullableEmployeeAdapter.fromJson(reader)
                8 -> employee2 = nullableEmployeeAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments are passed by position, in the same order as the options list.
        return AppointmentTreatment(
            id,
            appointmentId,
            startDateTimeOffset,
            endDateTimeOffset,
            employeeWasRequested,
            genderPreferenceFemale,
            treatment,
            employee,
            employee2
        )
    }

    /**
     * A null value is rejected rather than written as JSON null. Callers that need null support
     * must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AppointmentTreatment?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(writer) {
            beginObject()
            name("ID")
            nullableLongAdapter.toJson(writer, value.ID)
            name("AppointmentID")
            nullableLongAdapter.toJson(writer, value.AppointmentID)
            name("StartDateTimeOffset")
            nullableStringAdapter.toJson(writer, value.StartDateTimeOffset)
            name("EndDateTimeOffset")
            nullableStringAdapter.toJson(writer, value.EndDateTimeOffset)
            name("EmployeeWasRequested")
            nullableBooleanAdapter.toJson(writer, value.EmployeeWasRequested)
            name("GenderPreferenceFemale")
            nullableBooleanAdapter.toJson(writer, value.GenderPreferenceFemale)
            name("Treatment")
            nullableTreatmentAdapter.toJson(writer, value.Treatment)
            name("Employee")
            nullableEmployeeAdapter.toJson(writer, value.Employee)
            name("Employee2")
            nullableEmployeeAdapter.toJson(writer, value.Employee2)
            endObject()
        }
    }
}
