/*
 * Restricts a WebView to one host by overriding URL loading: returning false lets the WebView load
 * the URL itself, and returning true cancels the load, so any URL with a different host is
 * dropped.
 */
package com.galrelor.brandedapp.feature.web

import android.annotation.TargetApi
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class AllowedHostWebViewClient(private val allowedHost: String) : WebViewClient() {

    // Only the allowed host loads in the WebView; tel and mailto links go to other apps
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url
        if (url == null) {
            return true
        } else if (url.host == allowedHost) {
            return false
        } else if (url.scheme == "tel") {
            view?.context?.startActivity(Intent(Intent.ACTION_DIAL, url))
        } else if (url.scheme == "mailto") {
            view?.context?.startActivity(Intent(Intent.ACTION_VIEW, url))
        }
        return true
    }

    /**
     * This string overload only compares hosts, so tel and mailto links are cancelled here rather
     * than handed to another app.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return Uri.parse(url ?: "").host != allowedHost
    }

}
