/*
 * Tracks whether the user has switched away from the location that was selected when this object
 * was built, keeping one flag in SharedPreferences and one in memory for the current session. When
 * built with a LocationSelectionProvider it subscribes to selection changes and sets or clears
 * both flags together through setLocationChange, while consumeLocationChangeTooltip later clears
 * only the stored flag.
 */
package com.galrelor.brandedapp.feature.location.data

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.galrelor.brandedapp.sharedpreferences.SharedPreferenceDelegate
import com.galrelor.brandedapp.feature.location.domain.service.LocationChangeSessionStorage
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionProvider

class LocationChangeSessionStorageImpl(
    sharedPreferences: SharedPreferences,
    preferenceFactory: SharedPreferenceDelegate.Factory = SharedPreferenceDelegate.DefaultSharedPreferenceDelegateFactory
) : LocationChangeSessionStorage {

    companion object;

    /**
     * Only this constructor watches selections; an instance built with the primary constructor
     * changes its flags only through consumeLocationChangeTooltip.
     */
    constructor(
        sharedPreferences: SharedPreferences,
        locationSelectionProvider: LocationSelectionProvider,
        preferenceFactory: SharedPreferenceDelegate.Factory = SharedPreferenceDelegate.DefaultSharedPreferenceDelegateFactory
    ) : this(sharedPreferences, preferenceFactory) {
        subscribeToLocationSelection(locationSelectionProvider)
    }

    override var hasChangedLocations: Boolean by preferenceFactory.create(
        sharedPreferences,
        "locationChangeOccurred",
        false
    )

    /**
     * Kept in memory only, so it starts false on each new instance while hasChangedLocations
     * survives in preferences.
     */
    override var hasChangedLocationInCurrentSession: Boolean = false
        private set

    /**
     * Clears only the persisted flag; the session flag keeps its value.
     */
    override fun consumeLocationChangeTooltip() {
        hasChangedLocations = false
    }

    // A cleared selection resets the flag; a switch away from the selection present at startup sets it.
    @SuppressLint("CheckResult")
    private fun subscribeToLocationSelection(locationSelectionProvider: LocationSelectionProvider) {
        // Captured once: if nothing was selected at startup (-1), later picks never count as a
        // change. Example: start at 5 and switch to 7, and both flags become true; switch back to
        // 5 and they stay true, since 5 equals the initial id.
        val initialSelectedLocationId = locationSelectionProvider.currentLocationSelection.selectedLocationId
        // Consecutive emissions that are equal are dropped, so re-emitting the same selection does
        // not re-run the check.
        locationSelectionProvider.locationSelections
            .distinctUntilChanged()
            .subscribe {
                if (it.selectedLocationId == -1L) {
                    clear()
                } else if (initialSelectedLocationId != -1L && initialSelectedLocationId != it.selectedLocationId) {
                    locationChanged()
                }
            }
    }

    private fun setLocationChange(hasLocationChanged: Boolean) {
        hasChangedLocations = hasLocationChanged
        hasChangedLocationInCurrentSession = hasLocationChanged
    }

    private fun clear() {
        setLocationChange(false)
    }

    private fun locationChanged() {
        setLocationChange(true)
    }
}
