/*
 * Keeps one boolean flag in SharedPreferences; the Checkable and PreferenceManager methods share
 * the same key, so each interface sees the other's writes.
 */
package com.galrelor.brandedapp.core.data.cache.service

import android.content.SharedPreferences
import com.galrelor.brandedapp.core.domain.service.PreferenceManager
import com.galrelor.brandedapp.core.source.Checkable

class PreferenceManagerImpl(
    val preferences: SharedPreferences
) : PreferenceManager, Checkable {

    override fun isChecked() = hasFtuShown()

    override fun setChecked(isChecked: Boolean) = onFtuShown(isChecked)

    override fun hasFtuShown(): Boolean {
        // Reads false until a value has been stored.
        return preferences.getBoolean(
            PREFERENCE_KEY,
            false
        )
    }

    override fun onFtuShown(status: Boolean) {
        // apply() persists in the background, but later reads see the new value at once.
        preferences.edit().putBoolean(
            PREFERENCE_KEY,
            status
        ).apply()
    }

    companion object {
        private const val PREFERENCE_KEY = "has_shown_ftu"
    }
}
