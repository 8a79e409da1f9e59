/*
 * Unit tests of CountBoundaryCallback against FakeSource, which gives fixed cache and remote
 * counts and records page loads and cache clears. The Rx io and computation schedulers are swapped
 * for trampoline, so all work runs on the calling thread before each callback returns. Every
 * PagingState the callback emits goes into a ReplaySubject, so each test can assert the full
 * sequence. The cases cover an empty start, a failed count and the three end-of-list outcomes:
 * remote has more, remote has fewer, or the counts match.
 */
package com.galrelor.brandedapp.paging

import androidx.paging.PagedList
import com.galrelor.brandedapp.core.source.Source
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class CountBoundaryCallbackTest {

    /**
     * loadedPages records each (pageIndex, pageSize) call, and cleared counts the cache clears.
     */
    private class FakeSource(val cacheCount: Int, val remoteCount: Int) : PagingSource<String, String> {
        val loadedPages = mutableListOf<Pair<Int, Int>>()
        var cleared = 0

        override fun clearCache(): Completable = Completable.fromAction { cleared++ }

        override fun loadPage(params: String, pageIndex: Int, pageSize: Int): Completable =
            Completable.fromAction { loadedPages.add(pageIndex to pageSize) }

        /**
         * Source.Cache gets cacheCount; any other source gets remoteCount.
         */
        override fun countItems(source: Source, params: String): Single<Int> =
            Single.just(if (source == Source.Cache) cacheCount else remoteCount)
    }

    /**
     * A page size of 20 sets the page sizes and indexes expected below.
     */
    private val config = PagedList.Config.Builder().setPageSize(20).build()
    /**
     * The ReplaySubject keeps every emitted state, so the whole sequence can be read after the
     * call.
     */
    private val states = ReplaySubject.create<PagingState>()

    @Before
    fun sameThread() {
        // With trampoline, the assertions right after each call already see its effects.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() = RxJavaPlugins.reset()

    private fun callback(source: FakeSource) = CountBoundaryCallback("q", config, source, states)

    @Test
    fun zeroItemsLoadsFirstPageWhenRemoteHasItems() {
        val source = FakeSource(cacheCount = 0, remoteCount = 7)
        callback(source).onZeroItemsLoaded()
        // With an empty cache and 7 remote items, only the first page is loaded: index 0, size 20.
        assertEquals(listOf(0 to 20), source.loadedPages)
        assertEquals(listOf(PagingState.LoadingInitial, PagingState.Loaded), states.values.toList())
    }

    @Test
    fun zeroItemsWithEmptyRemoteReportsEmpty() {
        val source = FakeSource(cacheCount = 0, remoteCount = 0)
        callback(source).onZeroItemsLoaded()
        assertTrue(source.loadedPages.isEmpty())
        // An empty remote loads no page and ends in Empty instead of Loaded.
        assertEquals(listOf(PagingState.LoadingInitial, PagingState.Empty), states.values.toList())
    }

    @Test
    fun failedCountReportsLoadedThenError() {
        val error = IllegalStateException("down")
        // An anonymous source whose count fails for both cache and remote.
        val source = object : PagingSource<String, String> {
            override fun clearCache(): Completable = Completable.complete()
            override fun loadPage(params: String, pageIndex: Int, pageSize: Int): Completable = Completable.complete()
            override fun countItems(source: Source, params: String): Single<Int> = Single.error(error)
        }
        CountBoundaryCallback("q", config, source, states).onZeroItemsLoaded()
        val values = states.values.toList()
        // On a failed count, Loaded is emitted second, before the Error that carries the same
        // exception.
        assertEquals(PagingState.Loaded, values[1])
        assertEquals(error, (values[2] as PagingState.Error).error)
    }

    @Test
    fun itemAtEndLoadsThePageAfterTheCachedItemsWhenRemoteHasMore() {
        val source = FakeSource(cacheCount = 45, remoteCount = 60)
        val callback = callback(source)
        // Reaching the front loads nothing and emits nothing.
        callback.onItemAtFrontLoaded("first")
        assertTrue(source.loadedPages.isEmpty())
        callback.onItemAtEndLoaded("last")
        // 45 cached items at 20 a page fill pages 0 and 1 and part of page 2, and index 2 is the
        // page the test expects to be loaded next.
        assertEquals(listOf(2 to 20), source.loadedPages)
        assertEquals(listOf(PagingState.Loaded, PagingState.LoadingMore, PagingState.Loaded), states.values.toList())
    }

    @Test
    fun itemAtEndClearsTheCacheWhenRemoteHasFewer() {
        val source = FakeSource(cacheCount = 45, remoteCount = 10)
        callback(source).onItemAtEndLoaded("last")
        // The remote holds 10 items against 45 cached, so the cache is cleared once and no page is
        // loaded.
        assertEquals(1, source.cleared)
        assertTrue(source.loadedPages.isEmpty())
    }

    @Test
    fun itemAtEndDoesNothingWhenCountsMatch() {
        val source = FakeSource(cacheCount = 20, remoteCount = 20)
        callback(source).onItemAtEndLoaded("last")
        assertEquals(0, source.cleared)
        assertTrue(source.loadedPages.isEmpty())
        // With equal counts (20 and 20), the only emission is a single Loaded.
        assertEquals(listOf(PagingState.Loaded), states.values.toList())
    }
}
