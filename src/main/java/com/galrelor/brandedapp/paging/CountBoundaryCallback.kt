package com.galrelor.brandedapp.paging

import androidx.paging.PagedList
import com.galrelor.brandedapp.core.source.Source
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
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
        disposables.clear()
        pagingState.onNext(PagingState.LoadingInitial)

        disposables.add(pagingSource.countItems(Source.RemoteSkipCaching, params)
            .flatMapCompletable { remoteCount ->
                if (remoteCount > 0)
                    // The first page always has index 0 and size config.pageSize.
                    pagingSource.loadPage(params, 0, config.pageSize)
                        .doOnComplete { pagingState.onNext(PagingState.Loaded) }
                else {
                    pagingState.onNext(PagingState.Empty)
                    Completable.complete()
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                // Loaded is sent once the first page is in, so an empty remote stays Empty.
                Action {},
                Consumer<Throwable> { throwable ->
                    pagingState.onNext(PagingState.Loaded)
                    // The Loaded state is sent first, so the loading indicator stops before the
                    // error is shown.
                    throwable?.let {
                        pagingState.onNext(PagingState.Error(it))
                    }
                }
            ))
    }

    override fun onItemAtFrontLoaded(itemAtFront: Value) {
        super.onItemAtFrontLoaded(itemAtFront)
        pagingState.onNext(PagingState.Loaded)
    }

    override fun onItemAtEndLoaded(itemAtEnd: Value) {
        super.onItemAtEndLoaded(itemAtEnd)
        // The cache and remote counts are both needed before the cache can be compared with the
        // remote.
        disposables.add(Single.zip(
            pagingSource.countItems(Source.Cache, params),
            pagingSource.countItems(Source.RemoteSkipCaching, params),
            CountPairCombiner
        ).flatMapCompletable { (cacheCount, remoteCount) ->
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
                else -> Completable.complete()
            }
        }
            .subscribeOn(Schedulers.io()).onErrorComplete()
            .subscribe(Action { pagingState.onNext(PagingState.Loaded) }))
    }
}
