/*
 * Ties a WebView's resume, pause and destroy to a LifecycleOwner by adding an observer whose
 * annotated methods run on ON_RESUME, ON_PAUSE and ON_DESTROY.
 */
package com.galrelor.brandedapp.feature.web

import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

fun WebView.withLifecycleOwner(lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.lifecycle.addObserver(createWebViewObserver(this))
}


fun createWebViewObserver(webView: WebView): LifecycleObserver = object : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumeWebView() {
        webView.run {
            onResume()
            resumeTimers()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pauseWebView() {
        webView.run {
            // pauseTimers acts on every WebView in the process, not just this one, so their timers
            // stay paused until resumeTimers runs.
            pauseTimers()
            onPause()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroyWebView() {
        webView.destroy()
    }
}
