package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonClass

/**
 * An amount with its ISO currency code; read and written by [PriceJsonAdapter].
 */
@JsonClass(generateAdapter = true)
class Price(
    val amount: Double?,
    val currencyCode: String?
)
