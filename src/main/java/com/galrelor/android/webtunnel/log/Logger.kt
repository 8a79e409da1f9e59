/*
 * Implementations supply tag, level and log; logMessage fills in tag for them.
 */
package com.galrelor.android.webtunnel.log

/**
 * Receives the tunnel's log messages; level tells how much is passed on.
 */
interface Logger {
    val tag: String

    val level: LogLevel

    fun log(tag: String, message: String)

    /**
     * Logs the message under this logger's own tag.
     */
    fun logMessage(message: String) = log(tag, message)
}
