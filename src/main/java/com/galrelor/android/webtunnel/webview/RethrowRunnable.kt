/*
 * Throws the captured exception when run, on whichever thread runs it.
 */
package com.galrelor.android.webtunnel.webview

internal class RethrowRunnable(private val exception: Exception) : Runnable {
    override fun run() { throw exception }
}
