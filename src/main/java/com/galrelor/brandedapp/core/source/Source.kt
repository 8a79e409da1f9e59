package com.galrelor.brandedapp.core.source

/**
 * The [Source] class is responsible for defining from which source data should be loaded.
 */
internal sealed class Source {

    /**
     * Defines loading data from local cache.
     */
    internal object CACHE : Source()

    /**
     * Defines loading data from network.
     *
     * @param isEnabledCache defines should cache be skipped or not when obtaining data from network.
     */
    internal open class Network(val isEnabledCache: Boolean = false): Source()

    /**
     * Defines loading data from network with ability to save that data in cache
     */
    internal object REMOTE : Network()
    /**
     * Defines loading data from network and skipping cache to avoid overwriting data in cache.
     */
    internal object REMOTE_SKIP_CACHING : Network(isEnabledCache = true)
}
