/*
 * Maps a numeric code to Gender2; every code other than 1 or 2 yields OTHER.
 */
package com.galrelor.brandedapp.core.model

fun fromCode(gender: Long) = when {
    (gender == 1L) -> Gender2.MALE
    (gender == 2L) -> Gender2.FEMALE
    else          -> Gender2.OTHER
}
