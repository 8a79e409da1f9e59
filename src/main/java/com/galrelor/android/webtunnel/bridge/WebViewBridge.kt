/*
 * Bridges native code to a WebView page. script holds the bundled inject.js text plus setup that
 * creates the global bmaClient, and respond calls that client inside the page, so script must
 * already have run there.
 */
package com.galrelor.android.webtunnel.bridge

import android.webkit.WebView
import com.galrelor.android.webtunnel.util.toBuffer
import com.galrelor.android.webtunnel.util.readString
import com.galrelor.android.webtunnel.webview.injectJs

internal class WebViewBridge(private val webView: WebView) : ResponseTarget {
    private val injectScript: String = "/inject.js".toBuffer(WebViewBridge::class.java).readString()
    private val clientScript = "window.bmaClient = new AndroidP2PClient();\nDefaultSignalServer.register(bmaClient);"
    val script = """
        $injectScript
        $clientScript
    """.trimIndent()

    override fun respond(senderId: String, taskId: String, response: String) {
        // The response is inserted unquoted as a JavaScript expression, so it must already be
        // valid JavaScript, such as JSON text.
        val script = """
            bmaClient.respond("$taskId", $response);
        """.trimIndent()
        webView.injectJs(script)
    }
}
