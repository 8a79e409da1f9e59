/*
 * Sends app-health data to New Relic. init starts the agent and then sets two session attributes.
 * logEvent is a no-op, so only logError calls reach New Relic, and they arrive as handled
 * exceptions.
 */
package com.galrelor.brandedapp.core.analytics.newrelic

import android.content.Context
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.core.analytics.AnalyticsLogger
import com.newrelic.agent.android.NewRelic

class NewRelicAnalyticsLogger : AnalyticsLogger {

    companion object {

        private const val APP_TOKEN: String = "YOUR_NEW_RELIC_APP_TOKEN"

        /**
         * Joins category and name with a dot, for example newEvent("auth", "login") gives
         * "auth.login".
         */
        fun newEvent(category: String, eventName: String): String =
            "$category.$eventName"
    }

    override val type: AnalyticsLogger.LoggerType = AnalyticsLogger.LoggerType.APP_HEALTH

    override fun init(context: Context) {
        NewRelic.withApplicationToken(APP_TOKEN)
            .withLogLevel(1)
            .start(context)

        // Attributes are set only after the agent has been started in the call above.
        NewRelic.setAttribute("studioName", context.getString(R.string.appName))
        NewRelic.setAttribute("brandedAppID", "YOUR_BRANDED_APP_ID")
    }

    override fun logEvent(eventType: String, eventParameters: Map<String, Any>) {
        // Nothing to do
    }

    /**
     * The attribute map starts with "name" set to errorName, and putAll runs after it. So a
     * parameter that is also called "name" overwrites the error name.
     */
    override fun logError(errorName: String, error: Exception, eventParameters: Map<String, Any>) {
        NewRelic.recordHandledException(
            error,
            mutableMapOf<String, Any>("name" to errorName).apply {
                putAll(eventParameters)
            }
        )
    }
}
