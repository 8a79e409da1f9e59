/*
 * Validators and converters for contact text: email, password and phone checks, digit stripping,
 * initials, and tel, mailto and map-direction URIs.
 */
package com.galrelor.brandedapp.text

import android.net.Uri
import java.util.regex.Pattern

fun String.isValidEmail(): Boolean {
    val pattern = "^[a-zA-Z]+[a-zA-Z0-9_\\.\\+\\-]+@[a-zA-Z0-9\\-]+\\.[a-zA-Z0-9\\-\\.]+$"
    return Pattern.matches(pattern, this)
}

fun String.isValidPasswordFormat(): Boolean {
    // Needs at least 8 non-whitespace characters, including a letter and a digit.
    val pattern = "^(?=.*[a-zA-Z])(?=.*\\d.*)[a-zA-Z0-9\\S]{8,}$"
    return Pattern.matches(pattern, this)
}

// Ten digits once non-digits are removed; the raw input must not start with 0 or 1
fun String.isValidPhoneNumber(): Boolean {
    // "(555) 123-4567" strips to ten digits and passes.
    val strippedNumber = onlyDigits()
    val stripedLength = strippedNumber.length == 10
    val startsWithZero = startsWith("0")
    val startsWithOne = startsWith("1")
    return stripedLength and !(startsWithZero or startsWithOne)
}

fun String.onlyDigits(): String {
    val regex = "[^\\d]".toRegex()
    return replace(regex, "")
}

fun String.validateLength(maxLen: Int) = this.length <= maxLen

fun String.initial(): String {
    // Empty input yields an empty string instead of throwing.
    return if (this.isEmpty()) "" else Character.toUpperCase(this[0]).toString()
}

fun String.toTelUri(): Uri = Uri.fromParts("tel", this, null)

fun String.toEmailUri(): Uri = Uri.fromParts("mailto", this, null)

fun String.toMapUri(): Uri =
    Uri.parse("https://www.google.com/maps/dir/").buildUpon()
        .appendQueryParameter("api", "1")
        .appendQueryParameter("destination", this)
        .build()
