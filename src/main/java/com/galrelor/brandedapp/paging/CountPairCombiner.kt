package com.galrelor.brandedapp.paging

/**
 * Used to combine count requests of two different data sources to be used together.
 */
@Suppress("NOTHING_TO_INLINE")
internal object CountPairCombiner : h.a.a0.c<Int, Int, Pair<Int, Int>> {

    /**
     * The cache count comes first and the remote count second, which is the order the
     * destructuring in CountBoundaryCallback expects.
     */
    inline override fun a(cacheCount: Int, remoteCount: Int) = cacheCount to remoteCount

}
