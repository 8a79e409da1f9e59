/*
 * Decides whether cached data is older than a given age by comparing timestamps with the current
 * time in milliseconds.
 */
package com.galrelor.brandedapp.core.data.cache

import java.util.concurrent.TimeUnit
import kotlin.math.abs

fun BaseCache.isStale(duration: Long, timeUnit: TimeUnit): Boolean {
    val timeInMillis = timeUnit.toMillis(duration)
    // Because of abs, a timestamp in the future can also count as stale. For example, with a limit
    // of 5 minutes (300000) and an entry 6 minutes old, 300000 < 360000 is true, so the entry is
    // stale.
    return timeInMillis < abs(timestamp - System.currentTimeMillis())
}

// An empty collection is never stale; otherwise the average timestamp is checked.
fun Collection<BaseCache>.isStale(duration: Long, timeUnit: TimeUnit): Boolean {
    val timeInMillis = timeUnit.toMillis(duration)
    return when (isNotEmpty()) {
        false -> false
        // The average uses integer division: timestamps 1000 and 2000 give 1500.
        true -> timeInMillis < abs(
            map { it.timestamp }.sum() / size - System.currentTimeMillis()
        )
    }
}
