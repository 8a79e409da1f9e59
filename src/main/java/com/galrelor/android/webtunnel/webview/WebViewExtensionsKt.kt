/*
 * Posts a script to the view's message queue and evaluates it there, discarding any result.
 */
package com.galrelor.android.webtunnel.webview

import android.webkit.WebView
import com.galrelor.android.webtunnel.log.WebTunnelLog

fun WebView.injectJs(js: String) {
    post {
        WebTunnelLog.logMessage("Injecting: $js")
        evaluateJavascript(js, null)
    }
}
