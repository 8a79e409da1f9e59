package com.galrelor.brandedapp.feature.book

import androidx.lifecycle.Observer

/**
 * FunctionObserver delegates the OnChanged callback to a lambda
 */
internal class FunctionObserver<T>(
    private val callback: (T) -> Any?
) : Observer<T> {
    /**
     * Whatever the callback returns is discarded.
     */
    override fun onChanged(t: T) {
        callback.invoke(t)
    }
}
