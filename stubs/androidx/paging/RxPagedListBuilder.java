// Stand-in for paging-rxjava2's RxPagedListBuilder: paging-rxjava2 is not served. It does the real
// work with paging-common's PagedList.Builder and DataSource invalidation, with only the members
// the app calls (the constructor, setBoundaryCallback and buildFlowable).
package androidx.paging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;
import io.reactivex.schedulers.Schedulers;

/**
 * Builds a stream of {@link PagedList}s from a {@link DataSource.Factory}: a new list is emitted
 * each time the current data source is invalidated.
 */
public final class RxPagedListBuilder<Key, Value> {
    private final DataSource.Factory<Key, Value> mDataSourceFactory;
    private final PagedList.Config mConfig;
    @Nullable
    private PagedList.BoundaryCallback<Value> mBoundaryCallback;

    public RxPagedListBuilder(@NonNull DataSource.Factory<Key, Value> dataSourceFactory,
            @NonNull PagedList.Config config) {
        mDataSourceFactory = dataSourceFactory;
        mConfig = config;
    }

    /**
     * Each list built is given this callback, which is told when the list runs out of data.
     */
    @NonNull
    public RxPagedListBuilder<Key, Value> setBoundaryCallback(
            @Nullable PagedList.BoundaryCallback<Value> boundaryCallback) {
        mBoundaryCallback = boundaryCallback;
        return this;
    }

    /**
     * Lists are built on the IO executor and delivered on the main thread.
     */
    @NonNull
    public Observable<PagedList<Value>> buildObservable() {
        // Always the main-thread and IO executors; the paging-rxjava2 builder also takes others
        // through setNotifyScheduler and setFetchScheduler, which this stub leaves out.
        Executor notifyExecutor = ArchTaskExecutor.getMainThreadExecutor();
        Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
        return Observable
                .create(new PagingObservableOnSubscribe<>(mDataSourceFactory, mConfig,
                        mBoundaryCallback, notifyExecutor, fetchExecutor))
                .observeOn(Schedulers.from(notifyExecutor))
                .subscribeOn(Schedulers.from(fetchExecutor));
    }

    @NonNull
    public Flowable<PagedList<Value>> buildFlowable(@NonNull BackpressureStrategy backpressureStrategy) {
        return buildObservable().toFlowable(backpressureStrategy);
    }

    static class PagingObservableOnSubscribe<Key, Value>
            implements ObservableOnSubscribe<PagedList<Value>>, DataSource.InvalidatedCallback,
            Cancellable, Runnable {
        private final DataSource.Factory<Key, Value> mDataSourceFactory;
        private final PagedList.Config mConfig;
        @Nullable
        private final PagedList.BoundaryCallback<Value> mBoundaryCallback;
        private final Executor mNotifyExecutor;
        private final Executor mFetchExecutor;

        @Nullable
        private PagedList<Value> mList;
        @Nullable
        private DataSource<Key, Value> mDataSource;
        private ObservableEmitter<PagedList<Value>> mEmitter;

        PagingObservableOnSubscribe(DataSource.Factory<Key, Value> dataSourceFactory,
                PagedList.Config config, @Nullable PagedList.BoundaryCallback<Value> boundaryCallback,
                Executor notifyExecutor, Executor fetchExecutor) {
            mDataSourceFactory = dataSourceFactory;
            mConfig = config;
            mBoundaryCallback = boundaryCallback;
            mNotifyExecutor = notifyExecutor;
            mFetchExecutor = fetchExecutor;
        }

        @Override
        public void subscribe(ObservableEmitter<PagedList<Value>> emitter) {
            mEmitter = emitter;
            mEmitter.setCancellable(this);
            mEmitter.onNext(createPagedList());
        }

        @Override
        public void onInvalidated() {
            if (!mEmitter.isDisposed()) {
                mFetchExecutor.execute(this);
            }
        }

        @Override
        public void run() {
            mEmitter.onNext(createPagedList());
        }

        @Override
        public void cancel() {
            if (mDataSource != null) {
                mDataSource.removeInvalidatedCallback(this);
            }
        }

        @SuppressWarnings("unchecked")
        private PagedList<Value> createPagedList() {
            // The next list starts where the last one was, so a refresh keeps the position.
            Key initializeKey = mList != null ? (Key) mList.getLastKey() : null;
            do {
                if (mDataSource != null) {
                    mDataSource.removeInvalidatedCallback(this);
                }
                mDataSource = mDataSourceFactory.create();
                mDataSource.addInvalidatedCallback(this);
                mList = new PagedList.Builder<>(mDataSource, mConfig)
                        .setNotifyExecutor(mNotifyExecutor)
                        .setFetchExecutor(mFetchExecutor)
                        .setBoundaryCallback(mBoundaryCallback)
                        .setInitialKey(initializeKey)
                        .build();
            } while (mList.isDetached());
            return mList;
        }
    }
}
