package com.galrelor.brandedapp.core.source

/**
 * The [Source] class is responsible for defining from which source data should be loaded.
 */
sealed class Source {

    /**
     * Defines loading data from local cache.
     */
    object Cache : Source()

    /**
     * Defines loading data from network.
     *
     * @param isEnabledCache defines should cache be skipped or not when obtaining data from network.
     */
    open class Network(val isEnabledCache: Boolean = false): Source()

    /**
     * Defines loading data from network with ability to save that data in cache
     */
    object Remote : Network()
    /**
     * Defines loading data from network and skipping cache to avoid overwriting data in cache.
     */
    object RemoteSkipCaching : Network(isEnabledCache = true)
}
