/*
 * Wraps each observer so it passes a value on only while the pending flag is set. setValue raises
 * the flag, and the first wrapped observer to see the value lowers it, so a value set once reaches
 * one observer once.
 */
package com.galrelor.brandedapp.core.functional

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [MutableLiveData] that delivers each value once: after a configuration change the new
 * observer does not get the last value again. Meant for one observer at a time.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer { value ->
            // Only the first delivery after a set passes; later re-deliveries are dropped.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag is raised before super.setValue dispatches; otherwise the wrappers would drop
        // the new value.
        pending.set(true)
        super.setValue(value)
    }
}
