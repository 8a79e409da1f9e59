package com.galrelor.brandedapp.core.data.remote

import com.galrelor.brandedapp.core.model.JwtPayload
import com.squareup.moshi.JsonClass

/**
 * Claims of an access token payload; read and written by [BookerJwtPayloadJsonAdapter].
 */
@JsonClass(generateAdapter = true)
class BookerJwtPayload(
    val customerId: String,
    val locationId: String,
    val userName: String?,
    val brandId: String?,
    val locationGroupUuid: String,
    val accountName: String,
    val issuer: String,
    val subject: String,
    val audience: String,
    val expiresAt: String,
    val notBefore: String,
    val issuedAt: String?,
    val jwtId: String?
) : JwtPayload
