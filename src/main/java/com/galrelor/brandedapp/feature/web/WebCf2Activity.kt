/*
 * Shows a web page in a WebView under a toolbar, built from either a path segment string or a full
 * URL passed as intent extras. On creation it watches the view model's error stream, then either
 * loads the page at once or first opens a modal sign-in screen and resumes in onActivityResult.
 * Each load checks the network monitor and switches between the WebView and an error container.
 * Tunnel errors are routed by user type to retry, session-expired or generic dialogs, and
 * cancelling or declining any of these dialogs finishes the activity.
 */
package com.galrelor.brandedapp.feature.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galrelor.android.webtunnel.WebTunnel
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.navtooltip.withNavIcon
import com.galrelor.brandedapp.navtooltip.withSubTitle
import com.galrelor.brandedapp.navtooltip.withTitle
import com.galrelor.brandedapp.core.analytics.AnalyticsRegistry
import com.galrelor.brandedapp.core.analytics.newrelic.NewRelicAnalyticsLogger
import com.galrelor.brandedapp.core.source.Switchable
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import com.galrelor.brandedapp.feature.login.renewal.error.TokenRenewalException
import com.galrelor.brandedapp.feature.web.domain.UserType
import com.galrelor.brandedapp.feature.web.request.error.WebRequestException
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class WebCf2Activity : ThemedActivity() {

    /**
     * Each factory puts the title and exactly one of path segments or URL into the extras, and the
     * lazy fields below read them back.
     */
    companion object INTENT_FACTORY {
        private const val INTENT_EXTRA_TITLE: String = "INTENT_EXTRA.TITLE"
        private const val INTENT_EXTRA_URL: String = "INTENT_EXTRA.URL"
        private const val INTENT_EXTRA_PATH_SEGMENTS: String = "INTENT_EXTRA.PATH_SEGMENTS"

        /**
         * Matched in onActivityResult to pick out the result of the sign-in screen started by
         * showAuthenticationActivity.
         */
        private const val AUTHENTICATION_REQUEST: Int = 3888

        /**
         * If the path segments are not blank, loadUrl uses them and ignores any URL extra.
         */
        fun createIntentWithPathSegments(
            context: Context,
            title: String?,
            pathSegments: String
        ): Intent = Intent(context, WebCf2Activity::class.java).apply {
            val bundle = Bundle()
            bundle.putString(INTENT_EXTRA_TITLE, title)
            bundle.putString(INTENT_EXTRA_PATH_SEGMENTS, pathSegments)
            putExtras(bundle)
        }

        fun createIntentWithUrl(
            context: Context,
            title: String?,
            url: String
        ): Intent = Intent(context, WebCf2Activity::class.java).apply {
            val bundle = Bundle()
            bundle.putString(INTENT_EXTRA_TITLE, title)
            bundle.putString(INTENT_EXTRA_URL, url)
            putExtras(bundle)
        }
    }

    /**
     * Read only in loadUrl, as a one-time check before each load.
     */
    private val networkMonitorLazy: Switchable by inject()
    private val modelLazy: Cf2ViewModel by viewModel()

    /**
     * Read once on first access. A missing bundle, a missing key or a key stored with a null value
     * all give "". For example, a null title passes through putString, comes back null from
     * getString, and the elvis turns it into "".
     */
    private val pathSegmentsLazy: String by lazy {
        intent.extras?.let { extras ->
            if (extras.containsKey(INTENT_EXTRA_PATH_SEGMENTS)) {
                extras.getString(INTENT_EXTRA_PATH_SEGMENTS)
            } else {
                ""
            }
        } ?: ""
    }

    private val extraUrlLazy: String by lazy {
        intent.extras?.let { extras ->
            if (extras.containsKey(INTENT_EXTRA_URL)) {
                extras.getString(INTENT_EXTRA_URL)
            } else {
                ""
            }
        } ?: ""
    }

    private val titleLazy: String by lazy {
        intent.extras?.let { extras ->
            if (extras.containsKey(INTENT_EXTRA_TITLE)) {
                extras.getString(INTENT_EXTRA_TITLE)
            } else {
                ""
            }
        } ?: ""
    }

    /**
     * The result only matters for AUTHENTICATION_REQUEST. Any other result, such as the user
     * backing out of sign-in, finishes this screen without loading.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            AUTHENTICATION_REQUEST -> {
                if (resultCode == Activity.RESULT_OK) {

                    // The last error the model emitted decides what resumes after sign-in: a
                    // tunnel error is retried with its own user type and task id instead of reloading
                    // the page from scratch.
                    val error = modelLazy.errors.value

                    if (error is WebRequestException) {
                        modelLazy.retryUserToken(error.userType, error.taskId)
                    } else {
                        // Also taken when no error was ever held, as on the first sign-in started
                        // from onCreate.
                        loadUrl()
                    }
                } else {
                    finish()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Steps back through the WebView's history before leaving the screen. The safe call turns a
     * missing view into false.
     */
    override fun onBackPressed() {
        if (findViewById<WebView>(ViewIds.webView)?.canGoBack() == true) {
            findViewById<WebView>(ViewIds.webView).goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_webcf2)

        // The title is "" when the intent carried none.
        findViewById<Toolbar>(ViewIds.app_toolbar)
            .withTitle(titleLazy)
            .withNavIcon(R.drawable.ic_close)

        // Only tunnel errors are acted on here; other values on the errors stream are ignored by
        // this screen. An error already held when the screen is recreated is not shown again.
        val staleError = if (savedInstanceState != null) modelLazy.errors.value else null
        // The observer is tied to this activity's lifecycle, so errors are delivered only while
        // the screen is active.
        modelLazy.errors.observe(this, Observer {
            if (it is WebRequestException && it !== staleError) {
                handleTokenError(it)
            }
        })

        // The account name is shown as a subtitle only when the model reports more than one
        // location.
        if (!modelLazy.isSingleLocation) {
            findViewById<Toolbar>(ViewIds.app_toolbar).withSubTitle(modelLazy.selectedAccountName)
        }

        setSupportActionBar(findViewById<Toolbar>(ViewIds.app_toolbar))

        findViewById<WebView>(ViewIds.webView).withLifecycleOwner(this)

        // Loading waits for sign-in. The not-logged-in branch resumes in onActivityResult.
        when (modelLazy.isLoggedIn) {
            true -> loadUrl()
            false -> showAuthenticationActivity()
        }
    }

    /**
     * The close icon leaves the screen at once and skips the history stepping in onBackPressed.
     * All other items return false.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                super.onBackPressed()
                return true
            }
        }

        return false
    }

    /**
     * UNKNOWN gets a generic dialog whose dismissal closes the screen.
     */
    private fun handleTokenError(error: WebRequestException) {
        when (error.userType) {
            UserType.ANONYMOUS -> handleAnonymousTokenError(error)
            UserType.CONSUMER -> handleConsumerTokenError(error)
            UserType.UNKNOWN -> showErrorDialog()
        }
    }

    /**
     * A renewal failure is treated as an expired session and asks for sign-in. Any other cause
     * gets the retry dialog.
     */
    private fun handleConsumerTokenError(error: WebRequestException) {
        when (val exception = error.exception) {
            is TokenRenewalException -> showLoginDialog(exception)
            else -> showRetryUserDialog(error)
        }
    }

    private fun handleAnonymousTokenError(error: WebRequestException) {
        showRetryAnonymousDialog(error)
    }

    @SuppressLint("SetJavaScriptEnabled", "NewApi")
    private fun initWebView(webView: WebView) {

        // Runs on every load, because loadUrl calls initWebView each time, including after
        // sign-in.
        WebView.setWebContentsDebuggingEnabled(false)

        webView.settings?.apply {
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            javaScriptEnabled = true
            loadWithOverviewMode = true
            domStorageEnabled = true
        }

        // A new client is built on each init. The same instance is set on the WebView and handed
        // to WebTunnel.init.
        val customwebViewClient = AllowedHostWebViewClient(
            modelLazy.allowedHost
        )

        webView.webViewClient = customwebViewClient
        WebTunnel.init(
            modelLazy.clientFactory,
            webView,
            this,
            customwebViewClient
        )
    }

    /**
     * Try again only asks the model to retry and leaves the screen open. A repeated failure comes
     * back through the errors stream and shows this dialog again.
     */
    private fun showRetryAnonymousDialog(error: WebRequestException) {
        MaterialAlertDialogBuilder(this).setMessage(R.string.no_network_error)
            .setOnCancelListener { finish() }
            .setPositiveButton(R.string.action_try_again) { dialog, which ->
                modelLazy.retryAnonymousToken(error.userType, error.taskId)
            }
            .setNegativeButton(R.string.action_dismiss) { dialog, which -> finish() }
            .show()
    }

    /**
     * Same flow as the anonymous dialog, but it retries through retryUserToken.
     */
    private fun showRetryUserDialog(error: WebRequestException) {
        MaterialAlertDialogBuilder(this).setMessage(R.string.no_network_error)
            .setOnCancelListener { finish() }
            .setPositiveButton(R.string.action_try_again) { dialog, which ->
                modelLazy.retryUserToken(error.userType, error.taskId)
            }
            .setNegativeButton(R.string.action_dismiss) { dialog, which -> finish() }
            .show()
    }

    /**
     * The network check is taken at call time. When offline, the message stays up and nothing here
     * reloads the page automatically.
     */
    private fun loadUrl() {
        if (networkMonitorLazy.isEnabled) {
            findViewById<NestedScrollView>(ViewIds.errorEmptyContainer).visibility = View.GONE
            findViewById<WebView>(ViewIds.webView).visibility = View.VISIBLE

            initWebView(findViewById(ViewIds.webView))

            // isNotBlank sends whitespace-only segments such as "  " to withUrl. If the intent
            // carried only segments, that URL is "".
            val urlToLoad = if (pathSegmentsLazy.isNotBlank()) {
                modelLazy.withLocationBaseUrl(pathSegmentsLazy)
            } else {
                modelLazy.withUrl(extraUrlLazy)
            }

            Timber.v(
                "Loading URL: $urlToLoad"
            )

            findViewById<WebView>(ViewIds.webView).loadUrl(urlToLoad)
        } else {
            findViewById<NestedScrollView>(ViewIds.errorEmptyContainer).visibility = View.VISIBLE

            findViewById<TextView>(ViewIds.primary_message).setText(
                R.string.no_network_error
            )

            findViewById<WebView>(ViewIds.webView).visibility = View.GONE
        }
    }

    /**
     * Modal, with skipping turned off. The result comes back to onActivityResult under
     * AUTHENTICATION_REQUEST.
     */
    private fun showAuthenticationActivity() {
        startActivityForResult(
            AuthenticationActivity.createLoginIntent(
                this,
                isModal = true,
                allowSkip = false
            ),
            AUTHENTICATION_REQUEST
        )
    }

    /**
     * Dismissal by any means, including the button, finishes the activity.
     */
    private fun showErrorDialog() {
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.generic_network_error)
            .setNegativeButton(R.string.action_dismiss, null)
            .setOnDismissListener { finish() }
            .show()
    }

    private fun showLoginDialog(exception: TokenRenewalException) {

        // The session expiry is logged before the dialog is shown, whatever the user then chooses.
        AnalyticsRegistry.logError(
            NewRelicAnalyticsLogger.newEvent("loginError", "sessionExpired"),
            exception
        )

        // Sign-in relaunches authentication. On success, onActivityResult finds the held tunnel
        // error and retries with its user type and task id.
        MaterialAlertDialogBuilder(this)
            .setOnCancelListener { finish() }
            .setMessage(R.string.web_session_expired)
            .setPositiveButton(R.string.sign_in_action) { dialog, which -> showAuthenticationActivity() }
            .setNegativeButton(R.string.action_dismiss) { dialog, which -> finish() }
            .show()
    }
}
