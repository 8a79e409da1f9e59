/*
 * Converts CreateAccountRequest to and from a JSON object with PascalCase keys. fromJson matches
 * each key by its position in the options list, skips unknown keys, and records in a bitmask which
 * defaulted constructor parameters were present. It then builds the object through the Kotlin
 * defaults constructor, which is looked up by reflection on the first parse and cached for later
 * ones. toJson writes all nine keys in a fixed order, delegating each value to the shared nullable
 * adapters.
 */
package com.galrelor.brandedapp.feature.login.data.remote.param

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateAccountRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateAccountRequest>() {
    /**
     * The index of each name here is the branch number in fromJson, so reordering this list shifts
     * which field each value is stored in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "FirstName",
        "LastName",
        "Email",
        "Password",
        "CellPhone",
        "AllowReceivePromotionalEmails",
        "LocationID",
        "AllowReceiveEmails",
        "AllowReceiveSMS"
    )

    /**
     * One adapter serves all five string fields, and the Boolean adapter below serves all three
     * flags.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "FirstName")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "AllowReceivePromotionalEmails")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "LocationID")

    /**
     * Cached defaults constructor; concurrent first parses may each look it up and store it, and
     * either stored value behaves the same.
     */
    @Volatile
    private var constructorRef: Constructor<CreateAccountRequest>? = null

    override fun toString(): String {
        return StringBuilder(42).append("GeneratedJsonAdapter(").append("CreateAccountRequest")
            .append(')').toString()
    }

    override fun fromJson(reader: JsonReader): CreateAccountRequest {
        reader.beginObject()
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var password: String? = null
        var cellPhone: String? = null
        var allowReceivePromotionalEmails: Boolean? = null
        var locationId: Int? = null
        var allowReceiveEmails: Boolean? = null
        var allowReceiveSms: Boolean? = null
        // Cleared bits mark parameters that were read and must not take their default value
        var mask0 = -1
           while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped, name and value, so extra server fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    firstName = this.nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    lastName = this.nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    email = this.nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    password = this.nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    cellPhone = this.nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    allowReceivePromotionalEmails = this.nullableBooleanAdapter.fromJson(reader)
                }
                6 -> {
                    locationId = this.nullableIntAdapter.fromJson(reader)
                }
                7 -> {
                    allowReceiveEmails = this.nullableBooleanAdapter.fromJson(reader)
                    // Clearing bit 7 (0x80) tells the defaults constructor that parameter 7 was
                    // supplied; a key present with a JSON null still clears it, so null is passed
                    // instead of the default. If only AllowReceiveEmails appears, mask0 ends as
                    // 0xFFFFFF7F.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    allowReceiveSms = this.nullableBooleanAdapter.fromJson(reader)
                    // Bit 8 (0x100) is parameter 8; the branches for keys 0 to 6 leave their bits
                    // set.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<CreateAccountRequest>? = this.constructorRef
        return if (localConstructor == null) {
            // The defaults constructor takes the nine declared parameters plus an Int mask and a
            // DefaultConstructorMarker; the types listed must match exactly or
            // getDeclaredConstructor throws NoSuchMethodException.
            val constructor = CreateAccountRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
            // The trailing null fills the DefaultConstructorMarker slot.
            constructor.newInstance(firstName, lastName, email, password, cellPhone, allowReceivePromotionalEmails, locationId, allowReceiveEmails, allowReceiveSms, mask0, null)
        } else {
            localConstructor.newInstance(firstName, lastName, email, password, cellPhone, allowReceivePromotionalEmails, locationId, allowReceiveEmails, allowReceiveSms, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CreateAccountRequest?) {
        // This adapter never writes a bare null; callers with a nullable value must wrap it with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("FirstName")
        this.nullableStringAdapter.toJson(writer,
            value.firstName)
        writer.name("LastName")
        this.nullableStringAdapter.toJson(writer,
            value.lastName)
        writer.name("Email")
        this.nullableStringAdapter.toJson(writer,
            value.email)
        writer.name("Password")
        this.nullableStringAdapter.toJson(writer,
            value.password)
        writer.name("CellPhone")
        this.nullableStringAdapter.toJson(writer,
            value.cellPhone)
        writer.name("AllowReceivePromotionalEmails")
        this.nullableBooleanAdapter.toJson(writer,
            value.allowReceivePromotionalEmails)
        writer.name("LocationID")
        this.nullableIntAdapter.toJson(writer,
            value.locationId)
        writer.name("AllowReceiveEmails")
        this.nullableBooleanAdapter.toJson(writer,
            value.allowReceiveEmails)
        writer.name("AllowReceiveSMS")
        this.nullableBooleanAdapter.toJson(writer,
            value.allowReceiveSms)
        writer.endObject()
    }
}
