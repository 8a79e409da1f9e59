/*
 * A cached record whose millisecond timestamp is what the staleness checks compare.
 */
package com.galrelor.brandedapp.core.data.cache

interface BaseCache {
    val timestamp: Long
}
