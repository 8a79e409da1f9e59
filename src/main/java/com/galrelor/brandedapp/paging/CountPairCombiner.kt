package com.galrelor.brandedapp.paging

import io.reactivex.functions.BiFunction

/**
 * Used to combine count requests of two different data sources to be used together.
 */
@Suppress("NOTHING_TO_INLINE")
internal object CountPairCombiner : BiFunction<Int, Int, Pair<Int, Int>> {

    /**
     * The cache count comes first and the remote count second, which is the order the
     * destructuring in CountBoundaryCallback expects.
     */
    inline override fun apply(cacheCount: Int, remoteCount: Int) = cacheCount to remoteCount

}
