/*
 * Holds the app-wide loggers and sends each event or error only to loggers whose type matches.
 * Loggers are added through chained add calls, and init should run afterwards because it only
 * reaches loggers registered at that moment.
 */
package com.galrelor.brandedapp.core.analytics

import android.content.Context

object AnalyticsRegistry {
    /**
     * Being a set, adding an equal logger twice keeps one entry, so events are not logged twice to
     * it.
     */
    private val loggers = mutableSetOf<AnalyticsLogger>()

    fun addLogger(analyticsLogger: AnalyticsLogger): AnalyticsRegistry {
        loggers.add(analyticsLogger)
        return this
    }

    fun addLoggers(vararg analyticsLoggers: AnalyticsLogger): AnalyticsRegistry {
        analyticsLoggers.forEach { addLogger(it) }
        return this
    }

    fun init(context: Context) {
        loggers.forEach { it.init(context) }
    }

    /**
     * For example, a PRODUCT_UX event reaches PRODUCT_UX and ALL loggers but skips
     * BUSINESS_INSIGHTS and APP_HEALTH ones.
     */
    fun logEvent(
        loggerType: AnalyticsLogger.LoggerType,
        eventName: String,
        eventParameters: Map<String, Any> = mapOf()
    ) {
        loggers.filter {
            it.type == AnalyticsLogger.LoggerType.ALL || it.type == loggerType
        }.forEach {
            it.logEvent(eventName, eventParameters)
        }
    }

    /**
     * Errors ignore the requested type and go only to APP_HEALTH and ALL loggers.
     */
    fun logError(
        errorName: String,
        error: Exception,
        parameters: Map<String, Any> = mapOf()) {
        loggers.filter {
            it.type == AnalyticsLogger.LoggerType.APP_HEALTH
                    || it.type == AnalyticsLogger.LoggerType.ALL
        }.forEach {
            it.logError(errorName, error, parameters)
        }
    }
}
