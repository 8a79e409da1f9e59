/*
 * Application flavour that resolves one server URL on first use, returns it from every base URL
 * getter, and sets up release logging and analytics. Because serverUrl is lazy, the system
 * property is read only once, and later changes to it are not seen.
 */
package com.galrelor.branded.bellusstudio

import com.amplitude.api.Amplitude
import com.galrelor.brandedapp.BrandedAppApplication
import com.galrelor.brandedapp.core.analytics.AnalyticsRegistry
import com.galrelor.brandedapp.core.analytics.amplitude.AmplitudeAnalyticsLogger
import com.galrelor.brandedapp.core.analytics.console.ConsoleAnalyticsLogger
import com.galrelor.brandedapp.core.analytics.newrelic.NewRelicAnalyticsLogger
import com.galrelor.brandedapp.logging.ReleaseLogTree
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.koin.android.ext.android.get
import timber.log.Timber

/**
 * The Bellus Studio flavour. All four base URLs point at one server: the one named by the system
 * property `bellus.server.url`, or else the `server_url` string.
 */
class BellusStudioApplication : BrandedAppApplication() {

    /**
     * toHttpUrl throws IllegalArgumentException when the text is not a valid http or https URL, so
     * a bad value fails the first base URL read.
     */
    private val serverUrl: HttpUrl by lazy {
        (System.getProperty(SERVER_URL_PROPERTY) ?: getString(R.string.server_url)).toHttpUrl()
    }

    override val apiBaseUrl: HttpUrl get() = serverUrl
    override val passwordAuthBaseUrl: HttpUrl get() = serverUrl
    override val cf2BaseUrl: HttpUrl get() = serverUrl
    override val versionCheckBaseUrl: HttpUrl get() = serverUrl

    override fun setupLogs() {
        Timber.plant(ReleaseLogTree())
        // Events are kept on the device, not uploaded.
        Amplitude.getInstance().setOffline(true)
        // get() asks Koin for the Amplitude logger's dependency, so Koin must be started before
        // setupLogs runs.
        AnalyticsRegistry.addLoggers(
            ConsoleAnalyticsLogger(),
            AmplitudeAnalyticsLogger(get()),
            NewRelicAnalyticsLogger()
        ).init(this)
    }

    companion object {
        const val SERVER_URL_PROPERTY = "bellus.server.url"
    }
}
