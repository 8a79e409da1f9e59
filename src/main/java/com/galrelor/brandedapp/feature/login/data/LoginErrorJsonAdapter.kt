/*
 * Converts LoginError to and from JSON with Moshi. fromJson reads the four known keys through
 * shared String and Int adapters, rejects explicit nulls and skips unknown keys. It also records
 * in a bitmask which integer fields were present, then builds the object through LoginError's
 * defaults constructor, which is cached after the first lookup. toJson writes all four keys in a
 * fixed order.
 */
package com.galrelor.brandedapp.feature.login.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginErrorJsonAdapter(moshi: Moshi) : JsonAdapter<LoginError>() {
    /**
     * The index of each name here is the value selectName returns, and it must match the branches
     * 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "error",
            "error_description",
            "remaining_attempts",
            "lockout_period_in_seconds")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "error")
    /**
     * javaPrimitiveType asks Moshi for the primitive int adapter, and both integer fields share
     * it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "remaining_attempts")

    /**
     * Volatile makes a constructor found on one thread visible to others; if two threads race,
     * each just looks it up again.
     */
    @Volatile private var constructorRef: Constructor<LoginError>? = null

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("LoginError").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): LoginError {
        var error: String? = null
        var errorDescription: String? = null
        // These zeros are placeholders only: while a field's mask bit stays set, the constructor
        // uses the class default.
        var remainingAttempts: Int? = 0
        var lockoutPeriodInSeconds: Int? = 0
        // All bits start set, meaning "use the default"; each integer key that is read clears its
        // parameter's bit. For example, if only remaining_attempts (parameter 2) is present, the
        // mask becomes 0xfffffffb (-5), so lockout_period_in_seconds still takes its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, while a key that is absent
                // fails later with missingProperty.
                0 ->
                    error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error",
                            "error", reader)
                1 ->
                    errorDescription = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("error_description", "error_description",
                            reader)
                2 -> {
                    remainingAttempts = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "remaining_attempts", "remaining_attempts", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    lockoutPeriodInSeconds = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("lockout_period_in_seconds",
                                    "lockout_period_in_seconds", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The signature is two Strings and two Ints for the fields, then an Int mask and the
        // marker; the lookup happens only once and is then reused.
        @Suppress("UNCHECKED_CAST")
        val localConstructor = constructorRef ?:
        LoginError::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Required strings are checked only after the whole object is consumed, so a missing error
        // fails after reading rather than partway through.
        return localConstructor.newInstance(
                error ?: throw Util.missingProperty("error", "error", reader),
                errorDescription ?: throw Util.missingProperty("error_description",
                        "error_description",
                        reader),
                remainingAttempts,
                lockoutPeriodInSeconds,
                mask,
                /* DefaultConstructorMarker */ null)
    }

    override fun toJson(writer: JsonWriter, value: LoginError?) {
        // A null value is refused here, so callers needing null support must wrap the adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Every field is written on each call, even when it equals its default, so output always
        // has all four keys.
        writer.beginObject()
        writer.name("error")
        stringAdapter.toJson(writer, value.error)
        writer.name("error_description")
        stringAdapter.toJson(writer, value.errorDescription)
        writer.name("remaining_attempts")
        intAdapter.toJson(writer, value.remainingAttempts)
        writer.name("lockout_period_in_seconds")
        intAdapter.toJson(writer, value.lockoutPeriodInSeconds)
        writer.endObject()
    }
}
