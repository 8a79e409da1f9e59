package com.galrelor.brandedapp.core.data.cache

/**
 * A cache row, or a join of rows, that carries the time it was stored, so the staleness checks
 * can read it.
 */
interface Timestamped : BaseCache
