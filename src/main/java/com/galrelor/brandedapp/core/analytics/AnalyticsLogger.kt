/*
 * Contract for one analytics backend: it is initialized with a context, then receives events and
 * errors that its type selects.
 */
package com.galrelor.brandedapp.core.analytics

import android.content.Context

interface AnalyticsLogger {

    /**
     * Initializes the logger with the given context.
     */
    fun init(context: Context)


    /**
     * AnalyticsRegistry compares this type to decide which events and errors reach this logger.
     */
    val type: LoggerType

    fun logEvent(eventType: String, eventParameters: Map<String, Any> = emptyMap())

    fun logError(errorName: String, error: Exception, eventParameters: Map<String, Any> = emptyMap())

    enum class LoggerType {
        // ALL receives every event and every error.
        BUSINESS_INSIGHTS,
        PRODUCT_UX,
        APP_HEALTH,
        ALL
    }
}
