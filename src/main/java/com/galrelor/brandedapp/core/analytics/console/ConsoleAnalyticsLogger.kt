/*
 * Writes analytics events and errors to the Timber log under one fixed tag instead of sending them
 * anywhere, so it needs no setup and init does nothing.
 */
package com.galrelor.brandedapp.core.analytics.console

import android.content.Context
import com.galrelor.brandedapp.core.analytics.AnalyticsLogger
import timber.log.Timber

class ConsoleAnalyticsLogger : AnalyticsLogger {

    companion object;

    override fun init(context: Context) {
        // Nothing to do
    }

    override fun logEvent(eventType: String, eventParameters: Map<String, Any>) {
        // Parameters are printed via the map's toString, so values appear in their own string
        // form.
        Timber.tag("ConsoleAnalyticsLogger").d("EventType: $eventType EventParameters: $eventParameters")
    }

    override fun logError(errorName: String, error: Exception, eventParameters: Map<String, Any>) {
        // The exception goes to Timber's error level with its stack trace, followed by the error
        // name and parameters.
        Timber.tag("ConsoleAnalyticsLogger").e(error, "ErrorName: $errorName EventParameters: $eventParameters")
    }

    /**
     * Reports LoggerType.ALL, while the New Relic logger reports APP_HEALTH.
     */
    override val type: AnalyticsLogger.LoggerType = AnalyticsLogger.LoggerType.ALL

}
