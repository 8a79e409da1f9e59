/*
 * Maps the claims of a JWT payload JSON object to BookerJwtPayload and back, translating
 * snake_case and registered claim keys into property names. Nine keys are required. For those keys
 * a JSON null throws during reading, and an absent key throws only after the whole object has been
 * read. user_name, brand_id, iat and jti are optional and stay null when missing. Every claim,
 * including exp, nbf and iat, is handled as a string, so a numeric exp of 1700000000 becomes
 * "1700000000".
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookerJwtPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BookerJwtPayload>() {
    /**
     * The position of each key sets the index 0 to 12 used in fromJson. jti maps to the property
     * jwtId, and the other registered claims map to issuer, subject, audience, expiresAt,
     * notBefore and issuedAt.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "customer_id",
            "location_id",
            "user_name",
            "brand_id",
            "location_group_uuid",
            "account_name",
            "iss",
            "sub",
            "aud",
            "exp",
            "nbf",
            "iat",
            "jti",
        )

    /**
     * Although typed non-null, the underlying String adapter returns null for a JSON null, which
     * is why every required claim is followed by an ?: throw.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "customerId")

    /**
     * This wraps the same String conversion as stringAdapter, but a null result is simply stored
     * for the four optional claims.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userName")

    override fun toString(): String = "GeneratedJsonAdapter(BookerJwtPayload)"

    /**
     * The locals are nullable so that fromJson can tell after the loop which required claims never
     * appeared.
     */
    override fun fromJson(reader: JsonReader): BookerJwtPayload {
        var customerId: String? = null
        var locationId: String? = null
        var userName: String? = null
        var brandId: String? = null
        var locationGroupUuid: String? = null
        var accountName: String? = null
        var issuer: String? = null
        var subject: String? = null
        var audience: String? = null
        var expiresAt: String? = null
        var notBefore: String? = null
        var issuedAt: String? = null
        var jti: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required claim fails at once with a JsonDataException naming
                // both the property and the key, for example {"customer_id":null}.
                0 -> customerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "customerId",
                    "customer_id",
                    reader
                )

                1 -> locationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "locationId",
                    "location_id",
                    reader
                )

                // Optional claims accept both absence and JSON null and leave the value null.
                2 -> userName = nullableStringAdapter.fromJson(reader)
                3 -> brandId = nullableStringAdapter.fromJson(reader)
                4 -> locationGroupUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "locationGroupUuid",
                    "location_group_uuid",
                    reader
                )

                5 -> accountName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "accountName",
                    "account_name",
                    reader
                )

                6 -> issuer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "issuer",
                    "iss",
                    reader
                )

                7 -> subject = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "subject",
                    "sub",
                    reader
                )

                8 -> audience = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "audience",
                    "aud",
                    reader
                )

                9 -> expiresAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "expiresAt",
                    "exp",
                    reader
                )

                10 -> notBefore = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "notBefore",
                    "nbf",
                    reader
                )

                // iat is optional, unlike exp and nbf, which are required.
                11 -> issuedAt = nullableStringAdapter.fromJson(reader)
                12 -> jti = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown claims are consumed and dropped, so extra claims in a token don't
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence of required claims is checked only here, after endObject. Arguments are
        // evaluated in order, so the first absent claim in this list is the one reported. A
        // payload lacking only "aud" fails on audience.
        return BookerJwtPayload(
            customerId = customerId ?: throw Util.missingProperty("customerId", "customer_id", reader),
            locationId = locationId ?: throw Util.missingProperty("locationId", "location_id", reader),
            userName = userName,
            brandId = brandId,
            locationGroupUuid = locationGroupUuid ?: throw Util.missingProperty(
                "locationGroupUuid",
                "location_group_uuid",
                reader
            ),
            accountName = accountName ?: throw Util.missingProperty(
                "accountName",
                "account_name",
                reader
            ),
            issuer = issuer ?: throw Util.missingProperty("issuer", "iss", reader),
            subject = subject ?: throw Util.missingProperty("subject", "sub", reader),
            audience = audience ?: throw Util.missingProperty("audience", "aud", reader),
            expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "exp", reader),
            notBefore = notBefore ?: throw Util.missingProperty("notBefore", "nbf", reader),
            issuedAt = issuedAt,
            jwtId = jti
        )
    }

    /**
     * A null payload is rejected, so callers that need null must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: BookerJwtPayload?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All thirteen keys are written in the same order as options, with optional nulls left to
        // the writer's serializeNulls setting. Because values are written as JSON strings, a
        // numeric exp that was read in comes back out quoted.
        writer.beginObject()
        writer.name("customer_id")
        stringAdapter.toJson(writer, value.customerId)
        writer.name("location_id")
        stringAdapter.toJson(writer, value.locationId)
        writer.name("user_name")
        nullableStringAdapter.toJson(writer, value.userName)
        writer.name("brand_id")
        nullableStringAdapter.toJson(writer, value.brandId)
        writer.name("location_group_uuid")
        stringAdapter.toJson(writer, value.locationGroupUuid)
        writer.name("account_name")
        stringAdapter.toJson(writer, value.accountName)
        writer.name("iss")
        stringAdapter.toJson(writer, value.issuer)
        writer.name("sub")
        stringAdapter.toJson(writer, value.subject)
        writer.name("aud")
        stringAdapter.toJson(writer, value.audience)
        writer.name("exp")
        stringAdapter.toJson(writer, value.expiresAt)
        writer.name("nbf")
        stringAdapter.toJson(writer, value.notBefore)
        writer.name("iat")
        nullableStringAdapter.toJson(writer, value.issuedAt)
        writer.name("jti")
        nullableStringAdapter.toJson(writer, value.jwtId)
        writer.endObject()
    }
}
