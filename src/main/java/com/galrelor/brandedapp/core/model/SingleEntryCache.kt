/*
 * Caches only the latest key/value pair, so a lookup for any other key misses. get turns a miss
 * into an exception.
 */
package com.galrelor.brandedapp.core.model

import java.util.NoSuchElementException

/**
 * Holds at most one key/value pair; storing a new pair replaces the previous one.
 */
class SingleEntryCache<Key, Value> {
    private var entry: Pair<Key, Value>? = null

    fun put(key: Key, value: Value): Value {
        entry = key to value
        return value
    }

    fun find(key: Key): Value? {
        // The field is copied to a local so the smart cast to non-null holds for the checks below.
        val entry = entry
        return when {
            entry == null -> null
            (entry.first == key) -> entry.second
            else -> null
        }
    }

    operator fun contains(key: Key): Boolean {
        // A stored null value counts as absent, because find also returns null on a miss.
        return find(key) != null
    }

    @Throws(NoSuchElementException::class)
    operator fun get(key: Key): Value {
        return find(key) ?: throw  NoSuchElementException("No such value found for key: $key")
    }
}
