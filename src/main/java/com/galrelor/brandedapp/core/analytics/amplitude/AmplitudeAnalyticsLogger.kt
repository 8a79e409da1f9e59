package com.galrelor.brandedapp.core.analytics.amplitude

import android.app.Application
import android.content.Context
import com.galrelor.brandedapp.core.analytics.AnalyticsLogger
import com.galrelor.brandedapp.core.feature.analytics.amplitude.interactor.DetermineUserProperties
import g.a.a.a
import org.json.JSONObject

class AmplitudeAnalyticsLogger(private val determineUserProperties: DetermineUserProperties) : AnalyticsLogger {

    override fun init(context: Context) {
        a.a().let {
            it.a(context, "YOUR_AMPLITUDE_API_KEY")
            it.a(context.applicationContext as Application)
            it.a()
        }
    }

    override fun logError(errorName: String, error: Exception, eventParameters: Map<String, Any>) {
        // nothing happens.
    }

    /**
     * As a PRODUCT_UX logger it gets PRODUCT_UX and not APP_HEALTH events, so logError is never
     * reached through the registry.
     */
    override val type: AnalyticsLogger.LoggerType
        get() = AnalyticsLogger.LoggerType.PRODUCT_UX

    override fun logEvent(eventType: String, eventParameters: Map<String, Any>) {
        // User properties are recomputed and sent before every event, so each event carries the
        // current values.
        a.a().a(JSONObject(determineUserProperties.getAnalyticsParameters()))
        a.a().a(eventType, JSONObject(eventParameters))
    }

    companion object {
        /**
         * Example: region "EU" and event "tap buy" give "(EU)|tap buy".
         */
        fun buildEventKey(region: String, eventName: String) = "($region)|$eventName"
    }
}
