/*
 * Returns the default time zone's UTC offset at this moment, so the result changes across
 * daylight-saving transitions.
 */
package com.galrelor.brandedapp.e.date

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset

internal object SystemZone {
    @JvmStatic
    internal fun getSystemZoneOffset(): ZoneOffset {
        return ZoneId.systemDefault().rules.getOffset(Instant.now())
    }
}
