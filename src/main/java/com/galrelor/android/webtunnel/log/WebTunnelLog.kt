/*
 * Logger that forwards to an optional delegate Logger, taking the delegate's tag and level when
 * one is present and otherwise using "WebTunnel" and DEBUG. With no delegate, log calls do
 * nothing.
 */
package com.galrelor.android.webtunnel.log

internal object WebTunnelLog : Logger {
    private var delegate: Logger? = null
    override val tag: String
        get() = delegate?.tag ?: "WebTunnel"

    override val level: LogLevel
        get() = delegate?.level ?: LogLevel.DEBUG

    // Messages are only passed on when the level is DEBUG.
    override fun log(tag: String, message: String) {
        if (level.ordinal >= LogLevel.DEBUG.ordinal) {
            delegate?.log(tag, message)
        }
    }
}
