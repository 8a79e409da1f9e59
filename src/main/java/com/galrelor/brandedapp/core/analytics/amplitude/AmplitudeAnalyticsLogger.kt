/*
 * Sends product UX events to the shared Amplitude instance. Before each event, it refreshes the
 * user properties with values from the location provider.
 */
package com.galrelor.brandedapp.core.analytics.amplitude

import android.app.Application
import android.content.Context
import com.galrelor.brandedapp.core.analytics.AnalyticsLogger
import com.galrelor.brandedapp.core.analytics.location.LocationInfoProvider
import com.amplitude.api.Amplitude
import org.json.JSONObject

class AmplitudeAnalyticsLogger(private val determineUserProperties: LocationInfoProvider) : AnalyticsLogger {

    /**
     * Foreground tracking needs an Application, so the application context is cast before it is
     * passed in.
     */
    override fun init(context: Context) {
        Amplitude.getInstance().let {
            it.initialize(context, "YOUR_AMPLITUDE_API_KEY")
            it.enableForegroundTracking(context.applicationContext as Application)
            it.enableLocationListening()
        }
    }

    /**
     * The registry routes errors only to APP_HEALTH and ALL loggers, so this PRODUCT_UX logger is
     * not reached through it.
     */
    override fun logError(errorName: String, error: Exception, eventParameters: Map<String, Any>) {
        // nothing happens.
    }

    override val type: AnalyticsLogger.LoggerType
        get() = AnalyticsLogger.LoggerType.PRODUCT_UX

    override fun logEvent(eventType: String, eventParameters: Map<String, Any>) {
        // User properties are set before the event so the event carries the current location
        // parameters.
        Amplitude.getInstance().setUserProperties(JSONObject(determineUserProperties.getAnalyticsParameters()))
        Amplitude.getInstance().logEvent(eventType, JSONObject(eventParameters))
    }

    companion object {
        /**
         * For example, region "US" and event "tap buy" give "(US)|tap buy".
         */
        fun createEventName(region: String, eventName: String) = "($region)|$eventName"
    }
}
