/*
 * Clicks are ignored for one second after any handled click, and subclasses supply doOnClick.
 */
package com.galrelor.brandedapp.view.display

import android.view.View
import java.util.concurrent.TimeUnit

abstract class DebouncingOnClickListener : View.OnClickListener {
    companion object {
        private val debounceInterval =  TimeUnit.SECONDS.toMillis(1)
        // Shared by all listeners, so only one click is handled per interval.
        private var clickEnabled = true
    }

    final override fun onClick(v: View) {
        if (clickEnabled) {
            clickEnabled = false
            // The re-enable is posted on the clicked view and runs 1000 ms later, clearing the
            // lock for every listener.
            v.postDelayed(ReenableClickRunnable, debounceInterval)
            doOnClick(v)
        }
    }

    abstract fun doOnClick(v: View)

    private object ReenableClickRunnable : Runnable {
        override fun run() {
            clickEnabled = true
        }
    }
}
