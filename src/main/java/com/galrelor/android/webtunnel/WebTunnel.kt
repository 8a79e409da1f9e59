/*
 * Wires a WebView to a P2pClient: the bridge wraps the WebView, the factory builds the client
 * around it, and a lifecycle observer exposes the client to page scripts as the Android interface
 * from ON_CREATE until ON_DESTROY. It also enables JavaScript and wraps the caller's WebViewClient
 * together with the bridge's script.
 */
package com.galrelor.android.webtunnel

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.galrelor.android.webtunnel.bridge.Responder
import com.galrelor.android.webtunnel.bridge.WebViewBridge
import com.galrelor.android.webtunnel.callback.client.P2pClient
import com.galrelor.android.webtunnel.webview.SignalHandler
import com.galrelor.android.webtunnel.webview.WebViewClientDelegate

object WebTunnel {
    fun init(
        clientFactory: ClientFactory,
        webView: WebView,
        lifecycleOwner: LifecycleOwner,
        webViewClient: WebViewClient
    ): WebTunnel {
        val comm = WebViewBridge(webView)
        val client = clientFactory.createSignalHandler(comm)
        // If the owner is already past CREATED, adding the observer replays ON_CREATE, so the
        // interface is still added.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun pauseWebView() {
                webView.removeJavascriptInterface("Android")
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun resumeWebView() {
                webView.addJavascriptInterface(SignalHandler(client), "Android")
            }
        })
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClientDelegate(webViewClient, comm.script)

        return this
    }

    interface ClientFactory {
        fun createSignalHandler(comm: Responder): P2pClient
    }
}
