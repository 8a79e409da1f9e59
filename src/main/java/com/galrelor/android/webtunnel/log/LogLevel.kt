/*
 * Log levels ordered by ordinal; WebTunnelLog compares ordinals, and DEBUG is the highest.
 */
package com.galrelor.android.webtunnel.log

enum class LogLevel {
    NONE,
    WARNING,
    ERROR,
    DEBUG
}
