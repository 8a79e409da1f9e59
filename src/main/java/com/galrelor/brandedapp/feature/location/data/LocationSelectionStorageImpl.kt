/*
 * Persists the user's chosen location as three SharedPreferences fields plus a tooltip flag, and
 * republishes each stored selection through a BehaviorProcessor. Every write goes through
 * store(LocationSelectionEntity), which updates the preferences before pushing the entity, so late
 * subscribers receive the latest selection. A selection id of -1 means nothing is chosen;
 * clearLocationSelection writes that sentinel with empty names and resets the tooltip flag.
 */
package com.galrelor.brandedapp.feature.location.data

import android.content.SharedPreferences
import com.galrelor.brandedapp.sharedpreferences.SharedPreferenceDelegate
import com.galrelor.brandedapp.feature.location.domain.LocationSelectionEntity
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.FlowableProcessor

/**
 * Saves and retrieves chosen selected location for the user. As selected location changes so will
 * it's value.
 */
class LocationSelectionStorageImpl(
    preferences: SharedPreferences,
    preferenceFactory: SharedPreferenceDelegate.Factory = SharedPreferenceDelegate.DefaultSharedPreferenceDelegateFactory
) : LocationSelectionStorage {

    companion object;

    /**
     * Behavior semantics replay the most recently pushed selection to each new subscriber.
     */
    private val _selections: FlowableProcessor<LocationSelectionEntity> = BehaviorProcessor.create()

    /**
     * The first read seeds the processor with the stored selection, so subscribers get a value
     * even if store has never been called in this instance.
     */
    override val locationSelections: Flowable<LocationSelectionEntity> by lazy {
        _selections.onNext(currentLocationSelection)
        _selections
    }

    override var selectedLocationId: Long by preferenceFactory.create(
        preferences,
        "selectedLocationId",
        -1L
    )

    override var selectedAccountName: String by preferenceFactory.create(
        preferences,
        "selectedLocationAccountName",
        ""
    )

    override var selectedLocationName: String by preferenceFactory.create(
        preferences,
        "selectedLocationName",
        ""
    )

    override var hasConsumedLocationChosenTooltip: Boolean by preferenceFactory.create(
        preferences,
        "selectedLocationConsumedFirstTimeUseMessage",
        false
    )

    /**
     * -1 is also the preference default, so an id that was never written reads as not chosen.
     */
    override val isLocationChosen: Boolean
        get() = selectedLocationId != -1L

    /**
     * Rebuilt from the three preferences on each read rather than cached.
     */
    override val currentLocationSelection: LocationSelectionEntity
        get() = LocationSelectionEntity(
            selectedLocationId = selectedLocationId,
            selectedAccountName = selectedAccountName,
            selectedLocationName = selectedLocationName
        )

    override fun clearLocationSelection() {
        // Goes through store so subscribers also receive the cleared selection.
        store(-1L, "", "")
        hasConsumedLocationChosenTooltip = false
    }

    override fun consumeLocationChosenTooltip() {
        hasConsumedLocationChosenTooltip = true
    }

    override fun store(locationId: Long, accountName: String, locationName: String) {
        store(
            LocationSelectionEntity(
                selectedLocationId = locationId,
                selectedAccountName = accountName,
                selectedLocationName = locationName
            )
        )
    }

    override fun store(locationSelection: LocationSelectionEntity) {
        selectedLocationId = locationSelection.selectedLocationId
        selectedAccountName = locationSelection.selectedAccountName
        selectedLocationName = locationSelection.selectedLocationName

        // Pushed only after all three fields are written.
        _selections.onNext(locationSelection)
    }
}
