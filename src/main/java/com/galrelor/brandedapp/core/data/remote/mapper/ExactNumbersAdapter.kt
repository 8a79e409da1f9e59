/*
 * Moshi adapter that keeps BigDecimal amounts exact by going through the number's text; factory()
 * registers it for plain BigDecimal types.
 */
package com.galrelor.brandedapp.core.data.remote.mapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import java.math.BigDecimal

/**
 * Reads and writes [BigDecimal] values from the JSON number text itself, so amounts keep every
 * digit instead of passing through a binary double.
 */
object ExactNumbersAdapter : JsonAdapter<BigDecimal>() {

    /**
     * nextString also accepts a JSON number and returns its text, so 0.1 becomes exactly 0.1; a
     * non-numeric string makes BigDecimal throw NumberFormatException.
     */
    override fun fromJson(reader: JsonReader): BigDecimal = BigDecimal(reader.nextString())

    override fun toJson(writer: JsonWriter, value: BigDecimal?) {
        writer.value(value)
    }

    /**
     * A factory that offers this adapter, null-safe, for unannotated [BigDecimal] types only.
     */
    fun factory(): JsonAdapter.Factory = JsonAdapter.Factory { type, annotations, _ ->
        if (annotations.isEmpty() && Types.getRawType(type) == BigDecimal::class.java) nullSafe() else null
    }
}
