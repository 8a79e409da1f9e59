/*
 * Wraps another DataSource factory so each DataSource it creates gets a logging callback plus the
 * given invalidation callbacks, after they are unhooked from the previous DataSource. The
 * companion builds a callback that clears a CompositeDisposable when invalidation happens.
 */
package com.galrelor.brandedapp.paging

import androidx.paging.DataSource
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * A factory that delegates to [factory] and moves the invalidation callbacks from the previously created
 * DataSource to each newly created one, so they stay registered on the current DataSource.
 */
class DataSourceFactoryDelegate<Key, Value> constructor(
    private val factory: DataSource.Factory<Key, Value>,
    private vararg val invalidationCallbacks: DataSource.InvalidatedCallback
) : DataSource.Factory<Key, Value>() {

    private val loggingInvalidationCallback: DataSource.InvalidatedCallback = DataSource.InvalidatedCallback { Timber.d("DataSource ${lastCreatedDataSource} was invalidated.") }

    var lastCreatedDataSource: DataSource<Key, Value>? = null
        private set

    override fun create(): DataSource<Key, Value> {
        // Unhooking before creating keeps each callback registered on only the newest DataSource;
        // on the first call there is no previous DataSource, so these calls are skipped.
        lastCreatedDataSource?.removeInvalidatedCallback(loggingInvalidationCallback)
        invalidationCallbacks.forEach { lastCreatedDataSource?.removeInvalidatedCallback(it) }

        return factory.create().apply {
            lastCreatedDataSource = this
            addInvalidatedCallback(loggingInvalidationCallback)
            invalidationCallbacks.forEach { addInvalidatedCallback(it) }
        }
    }

    companion object {
        fun createDisposableInvalidationCallback(disposables: CompositeDisposable): DataSource.InvalidatedCallback = DisposableInvalidationCallback(disposables)

        private class DisposableInvalidationCallback constructor(private val disposables: CompositeDisposable) : DataSource.InvalidatedCallback {
            override fun onInvalidated() {
                // Clearing disposes every subscription added so far while leaving the container
                // usable for new ones.
                disposables.clear()
            }
        }
    }
}
