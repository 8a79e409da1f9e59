package com.galrelor.brandedapp.core.data.cache

// Column name paired with true for ascending order.
typealias OrderBy = Pair<String, Boolean>

fun OrderBy.toSql(): String =
    first + " " + if (second) "ASC" else "DESC"

fun Iterable<OrderBy>.toSql(): String = when {
    // Yields "ORDER BY a ASC, b DESC"; an empty list gives an empty string.
    any() -> joinToString(prefix = "ORDER BY ", separator = ", ") { it.toSql() }
    else -> ""
}
