/*
 * Wraps another WebViewClient and forwards every overridden callback to it unchanged, returning
 * its result, so the wrapped client keeps its behaviour. The one addition is in onLoadResource:
 * before forwarding, it logs the URL and injects a script that, once per window, registers the
 * given JavaScript to run on DOMContentLoaded. The script is built by inserting
 * onDOMContentLoadedJs verbatim as the listener body, so that text must be valid JavaScript
 * statements. Injection goes through WebView.injectJs, which posts the evaluation to the view's
 * thread rather than running it inline.
 */
package com.galrelor.android.webtunnel.webview

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galrelor.android.webtunnel.log.WebTunnelLog

/**
 * The delegate receives each callback after any extra work done here; a syntax error in
 * onDOMContentLoadedJs stops the whole injected script from running, guard flag included.
 */
class WebViewClientDelegate(private val delegate: WebViewClient, private val onDOMContentLoadedJs: String) : WebViewClient() {

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) = delegate.doUpdateVisitedHistory(view, url, isReload)
    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) = delegate.onFormResubmission(view, dontResend, resend)
    /**
     * Runs for each resource a page loads, so injection is attempted many times per page; the
     * window flag in the script turns every attempt after the first into a no-op. The flag lives
     * on window, so a new page starts without it and gets its own listener.
     */
    override fun onLoadResource(view: WebView?, url: String?) {
        // Registers the DOMContentLoaded script only once per page.
        view?.injectJs("""
                if(window.hasBeenInjected == undefined) {
                    window.addEventListener('DOMContentLoaded', (event) => {
                        $onDOMContentLoadedJs
                    });
                    window.hasBeenInjected = true;
                    console.log("AndroidP2PClient has been injected.");
                }
            """.trimIndent())
        WebTunnelLog.log("WebViewClientDelegate", "onLoadResource: $url")
        // Forwarded after the injection is only posted, so the delegate's handling is not held up
        // by the script's evaluation.
        delegate.onLoadResource(view, url)
    }
    /**
     * TargetApi only silences lint for this level; the framework calls such overrides only on
     * releases whose WebViewClient defines them.
     */
    @TargetApi(23)
    override fun onPageCommitVisible(view: WebView?, url: String?) = delegate.onPageCommitVisible(view, url)
    override fun onPageFinished(view: WebView?, url: String?) = delegate.onPageFinished(view, url)
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) = delegate.onPageStarted(view, url, favicon)
    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) = delegate.onReceivedClientCertRequest(view, request)
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) = delegate.onReceivedError(view, errorCode, description, failingUrl)
    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) = delegate.onReceivedHttpAuthRequest(view, handler, host, realm)
    @TargetApi(23)
    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) = delegate.onReceivedHttpError(view, request, errorResponse)
    override fun onReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?) = delegate.onReceivedLoginRequest(view, realm, account, args)
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) = delegate.onReceivedSslError(view, handler, error)
    @TargetApi(26)
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?) = delegate.onRenderProcessGone(view, detail)
    @TargetApi(27)
    override fun onSafeBrowsingHit(view: WebView?, request: WebResourceRequest?, threatType: Int, callback: SafeBrowsingResponse?) = delegate.onSafeBrowsingHit(view, request, threatType, callback)
    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) = delegate.onScaleChanged(view, oldScale, newScale)
    override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) = delegate.onTooManyRedirects(view, cancelMsg, continueMsg)
    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) = delegate.onUnhandledKeyEvent(view, event)
    /**
     * The URL and request overloads of shouldInterceptRequest and shouldOverrideUrlLoading are
     * each forwarded separately, so whichever overload the delegate implements still takes effect.
     */
    override fun shouldInterceptRequest(view: WebView?, url: String?) = delegate.shouldInterceptRequest(view, url)
    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?) = delegate.shouldOverrideKeyEvent(view, event)
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?) = delegate.shouldOverrideUrlLoading(view, url)
    @TargetApi(23)
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) = delegate.onReceivedError(view, request, error)
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?) = delegate.shouldInterceptRequest(view, request)
    @TargetApi(24)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) = delegate.shouldOverrideUrlLoading(view, request)
}
