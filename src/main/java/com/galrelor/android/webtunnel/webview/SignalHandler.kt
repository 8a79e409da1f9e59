/*
 * Bridges JavaScript calls to the P2pClient: each takes a signal as JSON, parses it with Moshi
 * into a WebSignal, and passes it on as a Signal or as sender, id and re-serialized payload. Any
 * exception is thrown back to the caller and also posted to the main looper to be thrown there.
 */
package com.galrelor.android.webtunnel.webview

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.galrelor.android.webtunnel.callback.client.P2pClient
import com.galrelor.android.webtunnel.data.Signal
import com.galrelor.android.webtunnel.data.WebSignal
import com.galrelor.android.webtunnel.log.WebTunnelLog
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Keep
class SignalHandler (val client: P2pClient) {

    private val moshi = Moshi.Builder().build()
    private val handler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    @Keep
    fun canAnswer(signal: String) = rethrowExceptionOnMainThread {
        val webSignal = parseSignal(signal)
        webSignal != null && client.canAnswer(webSignal.toSignal())
    }

    @JavascriptInterface
    @Keep
    fun answer(signal: String) {
        rethrowExceptionOnMainThread {
            val webSignal = parseSignal(signal)
            webSignal?.toSignal()?.let { client.answer(it) }
        }
    }

    @JavascriptInterface
    @Keep
    fun onAnswer(signal: String) {
        rethrowExceptionOnMainThread {
            parseSignal(signal)?.let {
                client.onAnswer(it.senderID, it.id, it.payload.toJson(moshi))
            }
        }
    }

    /**
     * A JSON null yields null, which the callers treat as nothing to do; malformed JSON makes
     * Moshi throw.
     */
    private fun parseSignal(signal: String) = rethrowExceptionOnMainThread {
        WebTunnelLog.logMessage("Parsing signal: $signal")
        moshi.adapter(WebSignal::class.java).fromJson(signal)
    }

    // Posts the exception to the main thread to be thrown there as well, then rethrows it here.
    private fun <T> rethrowExceptionOnMainThread(task: () -> T) = try { task() } catch (e: Exception) {
        // A Runnable that throws on the main looper goes uncaught there, so the failure is not
        // confined to the bridge thread.
        handler.post(RethrowRunnable(e))
        throw e
    }

    private fun WebSignal.toSignal() = Signal(senderID, id, payload.toJson(moshi))

    private fun Map<String, Any>?.toJson(moshi: Moshi) : String {
        val type = Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java)
        return this?.let { moshi.adapter<Map<String, Any>>(type).toJson(it) } ?: ""
    }
}
