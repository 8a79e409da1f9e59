/*
 * Converts between a JSON object with capitalised keys and an Employee, reading and writing all
 * nine fields through three nullable adapters for Int, String and Gender taken from the supplied
 * Moshi. fromJson matches each key by its index in a fixed options table, so the table order, the
 * when branches and the constructor arguments must stay aligned. toJson writes the same keys in
 * the same order, and a missing key leaves its field null.
 */
package com.galrelor.brandedapp.feature.staff.data.remote

import com.galrelor.brandedapp.core.data.remote.Gender
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmployeeJsonAdapter(moshi: Moshi) : JsonAdapter<Employee>() {
    /**
     * Index 0 to 8 here is the branch number in fromJson, so inserting or reordering a name shifts
     * every later branch; matching is exact, so a key such as "id" counts as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ID", "LocationID", "FirstName", "LastName",
        "Type", "Photo", "ProfileDescription", "Rank", "Gender")

    /**
     * Shared by ID, LocationID, Type and Rank despite its "ID" label; the boxed Integer type lets
     * a JSON null be held.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "ID")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "FirstName")

    private val nullableGenderAdapter: JsonAdapter<Gender?> = moshi.adapter(Gender::class.java, emptySet(),
        "Gender")

    override fun toString(): String {
        // Capacity 30 is the exact length: 21 characters of prefix, 8 for Employee and 1 for the
        // closing parenthesis.
        val sb = StringBuilder(30)
        sb.append("GeneratedJsonAdapter(").append("Employee").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Employee {
        var id: Int? = null
        var locationId: Int? = null
        var firstName: String? = null
        var lastName: String? = null
        var type: Int? = null
        var photo: String? = null
        var profileDescription: String? = null
        var rank: Int? = null
        var gender: Gender? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options or -1 when it is not listed; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> locationId = nullableIntAdapter.fromJson(reader)
                2 -> firstName = nullableStringAdapter.fromJson(reader)
                3 -> lastName = nullableStringAdapter.fromJson(reader)
                4 -> type = nullableIntAdapter.fromJson(reader)
                5 -> photo = nullableStringAdapter.fromJson(reader)
                6 -> profileDescription = nullableStringAdapter.fromJson(reader)
                7 -> rank = nullableIntAdapter.fromJson(reader)
                8 -> gender = nullableGenderAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped along with their whole value, nested objects
                    // included, so extra server fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Employee(id, locationId, firstName, lastName, type, photo, profileDescription, rank, gender)
    }

    override fun toJson(writer: JsonWriter, value: Employee?) {
        // Null is refused rather than written as JSON null; callers that may pass null need the
        // nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is emitted even for a null value; whether such a pair reaches the output
        // depends on the writer's serializeNulls setting.
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("LocationID")
        nullableIntAdapter.toJson(writer, value.locationId)
        writer.name("FirstName")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("LastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("Type")
        nullableIntAdapter.toJson(writer, value.type)
        writer.name("Photo")
        nullableStringAdapter.toJson(writer, value.photo)
        writer.name("ProfileDescription")
        nullableStringAdapter.toJson(writer, value.profileDescription)
        writer.name("Rank")
        nullableIntAdapter.toJson(writer, value.rank)
        writer.name("Gender")
        nullableGenderAdapter.toJson(writer, value.gender)
        writer.endObject()
    }
}
