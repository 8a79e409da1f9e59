/*
 * Contract for one stored first-time-use flag, read by hasFtuShown and set by onFtuShown.
 */
package com.galrelor.brandedapp.core.domain.service

/**
 * Remembers whether the first-time-use screens were shown.
 */
interface PreferenceManager {

    fun hasFtuShown(): Boolean

    fun onFtuShown(status: Boolean)
}
