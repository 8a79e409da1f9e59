/*
 * Holds an optional sort field name and a numeric sort direction.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SortBy(
    val sortBy: String?,

    val sortDirection: Int?
) {
    companion object
}
