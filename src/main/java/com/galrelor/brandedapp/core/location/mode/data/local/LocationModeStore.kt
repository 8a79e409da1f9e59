/*
 * Reads and writes the location mode as three preference entries. The getters read each key with
 * its own fallback, and setLocationMode replaces all three through one editor.
 */
package com.galrelor.brandedapp.core.location.mode.data.local

import android.content.SharedPreferences
import com.galrelor.brandedapp.core.location.mode.contract.LocationModeWriter

/**
 * Keeps the location mode in its own preferences file. Until the first write the app counts as
 * multi-location, with -1 and an empty account name for the first location.
 */
class LocationModeStore(
    private val preferences: SharedPreferences
) : LocationModeWriter {

    override val isSingleLocation: Boolean
        get() = preferences.getBoolean(KEY_SINGLE_LOCATION, false)

    override val firstLocationId: Long
        get() = preferences.getLong(KEY_FIRST_LOCATION_ID, -1L)

    override val firstLocationAccountName: String
        get() = preferences.getString(KEY_FIRST_LOCATION_ACCOUNT_NAME, "") ?: ""

    override fun setLocationMode(singleLocation: Boolean, firstLocationId: Long, firstLocationAccountName: String) {
        // The three values share one editor, so they are applied together. apply updates the
        // in-memory preferences at once and writes to disk in the background.
        preferences.edit()
            .putBoolean(KEY_SINGLE_LOCATION, singleLocation)
            .putLong(KEY_FIRST_LOCATION_ID, firstLocationId)
            .putString(KEY_FIRST_LOCATION_ACCOUNT_NAME, firstLocationAccountName)
            .apply()
    }

    companion object {
        private const val KEY_SINGLE_LOCATION = "isSingleLocation"
        private const val KEY_FIRST_LOCATION_ID = "firstLocationId"
        private const val KEY_FIRST_LOCATION_ACCOUNT_NAME = "firstLocationAccountName"
    }
}
