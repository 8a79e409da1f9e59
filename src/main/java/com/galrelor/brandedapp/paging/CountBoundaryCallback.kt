package com.galrelor.brandedapp.paging

import androidx.paging.PagedList
import com.galrelor.brandedapp.core.source.Source
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.Subject

/**
 * This CountBoundaryCallback compares the item count of the remote source with the count in the local
 * cache and loads pages through the [PagingSource] accordingly, publishing its progress to [pagingState].
 */
class CountBoundaryCallback<Param, Value>(
    private val params: Param,
    private val config: PagedList.Config,
    private val pagingSource: PagingSource<Param, Value>,
    val pagingState: Subject<PagingState>,
    private val disposables: CompositeDisposable = CompositeDisposable()
) : PagedList.BoundaryCallback<Value>() {

    override fun onZeroItemsLoaded() {
        super.onZeroItemsLoaded()
        // Drop any earlier count and load still running so two initial loads never race.
        disposables.a()
        pagingState.onNext(PagingState.LoadingInitial)

        disposables.c(pagingSource.countItems(Source.RemoteSkipCaching, params)
            .b { remoteCount ->
                if (remoteCount > 0)
                    // The first page always has index 0 and size config.pageSize.
                    pagingSource.loadPage(params, 0, config.pageSize)
                else {
                    pagingState.onNext(PagingState.Empty)
                    h.a.b.e()
                }
            }
            .a(h.a.g0.b.b())
            .a(
                h.a.a0.a { pagingState.onNext(PagingState.Loaded) },
                h.a.a0.g_2<Throwable> { throwable ->
                    pagingState.onNext(PagingState.Loaded)
                    // The Loaded state is sent first, so the loading indicator stops before the
                    // error is shown.
                    throwable?.let {
                        pagingState.onNext(PagingState.Error(it))
                    }
                }
            ))
    }

    override fun b(itemAtEnd: Value) {
        super.b(itemAtEnd)
        pagingState.onNext(PagingState.Loaded)
    }

    override fun a(itemAtFront: Value) {
        super.a(itemAtFront)
        // The cache and remote counts are both needed before the cache can be compared with the
        // remote.
        disposables.c(h.a.t.a(
            pagingSource.countItems(Source.Cache, params),
            pagingSource.countItems(Source.RemoteSkipCaching, params),
            CountPairCombiner
        ).b { (cacheCount, remoteCount) ->
            // Load the next page when the remote has more items than the cache, clear the cache when it has fewer
            when {
                remoteCount > cacheCount -> {
                    pagingState.onNext(PagingState.LoadingMore)
                    // The page index is cacheCount divided by pageSize, rounded down. With 45
                    // cached items and a page size of 20 this gives page 2, which starts at item
                    // 40.
                    pagingSource.loadPage(params, cacheCount / config.pageSize, config.pageSize)
                }
                // The cache holds more than the remote, so it is cleared instead of paged.
                remoteCount < cacheCount -> {
                    pagingSource.clearCache()
                }
                else -> h.a.b.e()
            }
        }
            .a(h.a.g0.b.b()).c()
            .b(h.a.a0.a { pagingState.onNext(PagingState.Loaded) }))
    }
}
