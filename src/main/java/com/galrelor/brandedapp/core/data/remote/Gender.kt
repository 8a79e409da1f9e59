package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonClass

/**
 * Gender as the API sends it; read and written by [GenderJsonAdapter].
 */
@JsonClass(generateAdapter = true)
class Gender(
    val id: Int?,
    val name: String?
)
