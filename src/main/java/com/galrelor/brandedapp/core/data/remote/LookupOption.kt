package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonClass

/**
 * An id and name pair from an API lookup list; read and written by [LookupOptionJsonAdapter].
 */
@JsonClass(generateAdapter = true)
class LookupOption(
    val id: Int?,
    val name: String?
)
