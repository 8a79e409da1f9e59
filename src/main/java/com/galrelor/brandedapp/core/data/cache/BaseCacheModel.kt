/*
 * Base for cached models: the timestamp defaults to the creation time, and a no-argument
 * constructor is also generated.
 */
package com.galrelor.brandedapp.core.data.cache

abstract class BaseCacheModel @JvmOverloads constructor(
    override var timestamp: Long = System.currentTimeMillis()
) : BaseCache {

    companion object
}
