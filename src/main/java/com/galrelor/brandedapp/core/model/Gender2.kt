/*
 * Pairs each gender with a numeric code and a display label.
 */
package com.galrelor.brandedapp.core.model

enum class Gender2(
    val code: Long,
    val label: String
) {
    MALE   (1, "Male"),
    FEMALE (2, "Female"),
    OTHER  (-1, "Other")
}
